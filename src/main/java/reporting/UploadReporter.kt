package reporting

/** The radio graph's upload reporter (RadioDiModule BindingLambdas(16)); nothing reads it yet. */
class UploadReporter
