package app.ui2

/** The holder a view keeps under its R.id.tag_multi_viewholder tag. */
class ViewHolderHtmlFormatter
