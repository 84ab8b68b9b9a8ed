package com.jallaren.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * The WHERE clause of a query: conditions joined by AND, each "column op ?" with its value kept
 * apart as a parameter.
 */
public final class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    /** An empty clause. */
    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    /** Adds "column op ?" (op is one of =, !=, <, <=, >, >=, LIKE). */
    public WhereBuilder and(String column, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        clause.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        return this;
    }

    public String getClause() {
        return clause.toString();
    }

    public String[] getArgs() {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object value = args.get(i);
            out[i] = value == null ? null : String.valueOf(value);
        }
        return out;
    }
}
