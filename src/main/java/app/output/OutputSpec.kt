package app.output

/** What AppHelper.create declares it returns. */
class OutputSpec
