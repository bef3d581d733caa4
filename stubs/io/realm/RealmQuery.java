/* Stand-in for Realm (io.realm): an in-memory store with Realm's public names, only what this app calls. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> ((Number) Realm.get(field, row)).longValue() > value);
        return this;
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> ((Number) Realm.get(field, row)).longValue() < value);
        return this;
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        List<E> rows = find();
        Collections.sort(rows, (a, b) -> {
            Comparable x = (Comparable) Realm.get(field, a);
            Comparable y = (Comparable) Realm.get(field, b);
            int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            return sortOrder == Sort.DESCENDING ? -order : order;
        });
        return new RealmResults<>(rows);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        final Field field = Realm.field(clazz, fieldName);
        // There is no type check: a value of another type simply never matches here, whereas Realm
        // throws IllegalArgumentException for a type mismatch.
        conditions.add(row -> Realm.sameValue(Realm.get(field, row), value));
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object row : Realm.rows(clazz)) {
            boolean matches = true;
            for (Condition condition : conditions) {
                matches &= condition.matches(row);
            }
            if (matches) {
                found.add((E) row);
            }
        }
        return found;
    }
}
