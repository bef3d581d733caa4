/* Stand-in for Realm (io.realm): an in-memory store with Realm's public names, only what this app calls. */
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows are kept per class in one static store shared by every instance, so they last as long as the process.
 * copyToRealm/copyToRealmOrUpdate store deep copies (linked objects and list elements become rows of their own
 * classes, @Ignore fields are not stored); copyFromRealm hands back a detached deep copy. One global lock.
 */
public class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * This does nothing here, whereas Realm requires its init to run before any instance is
     * opened.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // The configuration is stored but never read: getDefaultInstance ignores its schema
        // version and never runs its migration, whereas Realm opens the store with it.
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Only commitTransaction checks this flag, so queries and copies still work after close,
        // unlike Realm, which throws on a closed instance.
        closed = true;
    }

    /**
     * This opens nothing, so copyToRealm and the other writes also work outside a transaction
     * here, where Realm throws IllegalStateException.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (TABLES) {
            beginTransaction();
            transaction.execute(this);
            commitTransaction();
        }
    }

    /** Runs the transaction at once on the calling thread (the app's callers all run on the main thread). */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        };
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(store(object, false));
        }
        return rows;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object != null && primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return store(object, true);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // Unmanaged objects are copied too, where Realm's copyFromRealm throws
        // IllegalArgumentException for them.
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        synchronized (TABLES) {
            return (E) copyValue(realmObject, new IdentityHashMap<>(), false, false);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E store(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (TABLES) {
            return (E) copyValue(object, new IdentityHashMap<>(), true, update);
        }
    }

    private static Object copyValue(Object value, Map<Object, Object> copies, boolean toStore, boolean update) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, copies, toStore, update));
            }
            return list;
        }
        if (!(value instanceof RealmModel) || (toStore && MANAGED.contains(value))) {
            return value;
        }
        Object copy = copies.get(value);
        if (copy != null) {
            return copy;
        }
        Class<?> clazz = value.getClass();
        boolean fresh = true;
        if (toStore) {
            Field key = primaryKey(clazz);
            if (key != null) {
                copy = findByKey(clazz, key, get(key, value));
                if (copy != null && !update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + get(key, value));
                }
                fresh = copy == null;
            }
        }
        if (fresh) {
            copy = newInstance(clazz);
        }
        copies.put(value, copy);
        for (Field field : fields(clazz)) {
            set(field, copy, copyValue(get(field, value), copies, toStore, update));
        }
        if (toStore && fresh) {
            table(clazz).add(copy);
            // The stored object itself is returned and later found by queries, so setting its
            // fields changes the store without any transaction, which Realm forbids.
            MANAGED.add(copy);
        }
        return copy;
    }

    static List<Object> rows(Class<?> clazz) {
        synchronized (TABLES) {
            return new ArrayList<>(table(clazz));
        }
    }

    static void deleteRow(Object row) {
        synchronized (TABLES) {
            // An object that is not managed is passed over silently, whereas Realm's
            // deleteFromRealm throws for one.
            if (MANAGED.remove(row)) {
                List<Object> table = table(row.getClass());
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == row) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
    }

    private static List<Object> table(Class<?> clazz) {
        List<Object> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    private static Object findByKey(Class<?> clazz, Field key, Object value) {
        for (Object row : table(clazz)) {
            if (sameValue(get(key, row), value)) {
                return row;
            }
        }
        return null;
    }

    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** The persisted fields: instance fields below RealmObject, without transient and @Ignore ones. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A RealmObject needs a no-arg constructor: " + clazz, e);
        }
    }
}
