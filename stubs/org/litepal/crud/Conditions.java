/* Stand-in for LitePal (not served here): a small working replacement over android.database.sqlite with only the members this app calls. Tables come from the model classes' fields; values are always bound as SQL parameters. */
package org.litepal.crud;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a LitePal condition array: the clause may only name columns of the table and use
 * comparison operators, AND, OR, NOT, LIKE, IS, NULL, parentheses and "?" placeholders, one
 * value per placeholder. Literal values in the clause are refused, so every value is bound.
 */
final class Conditions {
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(<=|>=|<>|!=|==|=|<|>|\\(|\\)|\\?|[A-Za-z_][A-Za-z0-9_]*|\\S)");

    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "<=", ">=", "<>", "!=", "==", "=", "<", ">", "(", ")"));

    final String clause;
    final String[] args;

    private Conditions(String clause, String[] args) {
        this.clause = clause;
        this.args = args;
    }

    static Conditions parse(TableSchema schema, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty()) {
            if (conditions != null && conditions.length > 1) {
                throw new IllegalArgumentException("LitePal: values given without a where clause");
            }
            return new Conditions(null, null);
        }
        String clause = conditions[0];
        int placeholders = 0;
        Matcher matcher = TOKEN.matcher(clause);
        int end = 0;
        while (end < clause.length() && matcher.find(end) && matcher.start() == end) {
            String token = matcher.group(1);
            end = matcher.end();
            if (token.equals("?")) {
                placeholders++;
            } else if (Character.isLetter(token.charAt(0)) || token.charAt(0) == '_') {
                String word = token.toLowerCase(Locale.ROOT);
                boolean keyword = word.equals("and") || word.equals("or") || word.equals("not")
                        || word.equals("like") || word.equals("is") || word.equals("null");
                if (!keyword && !schema.hasColumn(token)) {
                    throw new IllegalArgumentException("LitePal: no column " + token + " in "
                            + schema.table());
                }
            } else if (!OPERATORS.contains(token)) {
                throw new IllegalArgumentException("LitePal: only columns, operators and ? are allowed"
                        + " in a where clause: " + clause);
            }
        }
        if (!clause.substring(end).trim().isEmpty()) {
            throw new IllegalArgumentException("LitePal: cannot read where clause: " + clause);
        }
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        if (args.length != placeholders) {
            throw new IllegalArgumentException("LitePal: " + placeholders + " placeholders but "
                    + args.length + " values in " + clause);
        }
        for (String arg : args) {
            if (arg == null) {
                throw new IllegalArgumentException("LitePal: null value for a placeholder in " + clause);
            }
        }
        return new Conditions(clause, args);
    }
}
