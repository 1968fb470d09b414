package W5;

/** The parameters W5.d_2 turns into a Bundle. */
public final class c_2 {
}
