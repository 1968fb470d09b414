package L4;

/** Names the class it stands for. */
public interface c_2 {
    Class e();
}
