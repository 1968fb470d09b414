package app.text;

/**
 * Only t takes an argument; k and o return text without input.
 */
public interface TextSource {
    String k();

    String o();

    String t(vf.b_2 value);
}
