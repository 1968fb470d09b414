// Stand-in for the owner app.playaudio.ValueHolder's kind 23 is made with (a compose-ui internal).
package w0

open class D_2
