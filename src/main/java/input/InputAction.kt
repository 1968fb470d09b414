package input

/** A queued command for the input method (TaskDispatcher opcode 8 applies a batch of them). */
enum class InputAction {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard,
}
