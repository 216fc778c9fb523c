/*
 * Assembles a raw SQL select string from public fields and wraps it in a SimpleSQLiteQuery with no
 * bind arguments. columns and table are set before build, and clauses and order columns go into
 * the text as given.
 */
package app.ads;

import java.util.ArrayList;

public final class QueryBuilder {

    public static final class QueryCondition {

        public String clause;

        public QueryCondition(String clause) {
            this.clause = clause;
        }
    }

    public String columns;

    public String table;

    /**
     * Each element is a QueryCondition, and build casts to it.
     */
    public ArrayList conditions = new ArrayList();

    public ArrayList orderBy = new ArrayList();

    public String sortOrder = "desc";

    public int limit = -1;

    public int offset = -1;

    public final androidx.sqlite.db.SimpleSQLiteQuery build() {
        StringBuilder builder = new StringBuilder("select ");
        builder.append(this.columns).append(" from ").append(this.table);
        if (!this.conditions.isEmpty()) {
            builder.append(" where ");

            // Clauses are joined only by a space, with no "and" added. So ["a = 1", "and b = 2"]
            // gives "where a = 1 and b = 2 ".
            for(int i = 0; i < this.conditions.size(); ++i) {
                builder.append(((QueryCondition)this.conditions.get(i)).clause).append(" ");
            }
        }

        if (!this.orderBy.isEmpty()) {
            builder.append(" order by ");

            for(int i = 0; i < this.orderBy.size(); ++i) {
                builder.append((String)this.orderBy.get(i));
                if (i < this.orderBy.size() - 1) {
                    builder.append(",");
                }
            }

            // One direction applies to every order column: "date", "id" with desc gives "order by
            // date,id desc".
            builder.append(" ").append(this.sortOrder);
        }

        // The default -1 leaves out the limit clause.
        if (this.limit > 0) {
            builder.append(" limit ").append(this.limit);
        }

        if (this.offset >= 0) {
            // offset is a page number: offset 2 with limit 20 gives "offset 40".
            builder.append(" offset ").append(this.offset * this.limit);
        }

        return new androidx.sqlite.db.SimpleSQLiteQuery(builder.toString());
    }

    public final QueryBuilder addOrderBy(String orderBy) {
        this.orderBy.add(orderBy);
        return this;
    }

    public final QueryBuilder setAscending(boolean isAscending) {
        String order;
        if (isAscending) {
            order = "asc";
        } else {
            order = "desc";
        }

        this.sortOrder = order;
        return this;
    }
}
