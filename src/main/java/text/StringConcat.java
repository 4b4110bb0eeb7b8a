package text;

/**
 * String joins used to build paths and query clauses: each returns its parts in order.
 */
public class StringConcat {

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The same join as concat.
     */
    public static String combinePath(String first, String second) {
        return concat(first, second);
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * Appends first and second to builder and returns the whole text.
     */
    public static String appendClause(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * A builder that starts with text, for callers that go on appending.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * The same as newBuilder.
     */
    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }
}
