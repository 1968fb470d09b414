package app.history

/** The playback history's model, made fresh by app.registry.ServiceFactory mode 25. */
class HistoryModel
