package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tv.evrodor.entities.Channel;

@SuppressWarnings("all")
public class ChannelRealmProxy extends Channel
        implements io.realm.internal.ad, ChannelRealmProxyInterface {

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    private y columnInfo;
    private br<Channel> proxyState;

    static {
        // Expected schema of the "Channel" table: 10 persisted fields, "id" is the primary key.
        io.realm.internal.s builder = new io.realm.internal.s("Channel", 10, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("isVideo", RealmFieldType.INTEGER, false, false, true);
        builder.a("haveArchive", RealmFieldType.INTEGER, false, false, true);
        builder.a("icon", RealmFieldType.STRING, false, false, false);
        builder.a("epgProgname", RealmFieldType.STRING, false, false, false);
        builder.a("epgStart", RealmFieldType.INTEGER, false, false, true);
        builder.a("epgEnd", RealmFieldType.INTEGER, false, false, true);
        builder.a("hide", RealmFieldType.INTEGER, false, false, true);
        builder.a("isProtected", RealmFieldType.INTEGER, false, false, true);
        expectedObjectSchemaInfo = builder.a();

        List<String> fieldNames = new ArrayList<String>(10);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("isVideo");
        fieldNames.add("haveArchive");
        fieldNames.add("icon");
        fieldNames.add("epgProgname");
        fieldNames.add("epgStart");
        fieldNames.add("epgEnd");
        fieldNames.add("hide");
        fieldNames.add("isProtected");
        Collections.unmodifiableList(fieldNames);
    }

    ChannelRealmProxy() {
        proxyState.g();
    }

    @Override
    public final void a() {
        if (proxyState == null) {
            final k context = (k) g.f.get();
            columnInfo = (y) context.c();
            proxyState = new br<Channel>(this);
            proxyState.a(context.a());
            proxyState.a(context.b());
            proxyState.a(context.d());
            proxyState.a(context.e());
        }
    }

    @Override
    public int realmGet$id() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.a);
    }

    @Override
    public void realmSet$id(int value) {
        // The primary key can only be assigned while the object is being constructed.
        if (!proxyState.f()) {
            proxyState.a().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.b);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.b, row.c(), true);
            } else {
                row.b().a(columnInfo.b, row.c(), value, true);            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.b);
            } else {
                proxyState.b().a(columnInfo.b, value);
            }
        }
    }

    @Override
    public int realmGet$isVideo() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.c);
    }

    @Override
    public void realmSet$isVideo(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            row.b().a(columnInfo.c, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.c, value);
        }
    }

    @Override
    public int realmGet$haveArchive() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.d);
    }

    @Override
    public void realmSet$haveArchive(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            row.b().a(columnInfo.d, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.d, value);
        }
    }

    @Override
    public String realmGet$icon() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.e);
    }

    @Override
    public void realmSet$icon(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.e, row.c(), true);
            } else {
                row.b().a(columnInfo.e, row.c(), value, true);            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.e);
            } else {
                proxyState.b().a(columnInfo.e, value);
            }
        }
    }

    @Override
    public String realmGet$epgProgname() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.f);
    }

    @Override
    public void realmSet$epgProgname(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.f, row.c(), true);
            } else {
                row.b().a(columnInfo.f, row.c(), value, true);            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.f);
            } else {
                proxyState.b().a(columnInfo.f, value);
            }
        }
    }

    @Override
    public long realmGet$epgStart() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.g);
    }

    @Override
    public void realmSet$epgStart(long value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            row.b().a(columnInfo.g, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.g, value);
        }
    }

    @Override
    public long realmGet$epgEnd() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.h);
    }

    @Override
    public void realmSet$epgEnd(long value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            row.b().a(columnInfo.h, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.h, value);
        }
    }

    @Override
    public int realmGet$hide() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.i);
    }

    @Override
    public void realmSet$hide(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            row.b().a(columnInfo.i, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.i, value);
        }
    }

    @Override
    public int realmGet$isProtected() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.j);
    }

    @Override
    public void realmSet$isProtected(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.ag row = proxyState.b();
            row.b().a(columnInfo.j, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.j, value);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static y createColumnInfo(OsSchemaInfo schemaInfo) {
        return new y(schemaInfo);
    }

    public static String getTableName() {
        return "Channel";
    }

    public static Channel copyOrUpdate(bu realm, Channel object, boolean update, Map<cn, io.realm.internal.ad> cache) {
        if (object instanceof io.realm.internal.ad && ((io.realm.internal.ad) object).d().a() != null) {
            g otherRealm = ((io.realm.internal.ad) object).d().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.f().equals(realm.f())) {
                return object;
            }
        }
        k objectContext = (k) g.f.get();
        io.realm.internal.ad cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Channel) cachedRealmObject;
        }

        Channel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(Channel.class);
            long pkColumnIndex = ((y) realm.j().c(Channel.class)).a;
            long rowIndex = table.a(pkColumnIndex, ((ChannelRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.j().c(Channel.class), false, Collections.emptyList());
                    realmObject = new ChannelRealmProxy();
                    cache.put(object, (io.realm.internal.ad) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        if (canUpdate) {
            // Existing row with the same primary key: overwrite its other fields.
            ChannelRealmProxyInterface realmObjectCopy = (ChannelRealmProxyInterface) realmObject;
            ChannelRealmProxyInterface realmObjectSource = (ChannelRealmProxyInterface) object;
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$isVideo(realmObjectSource.realmGet$isVideo());
            realmObjectCopy.realmSet$haveArchive(realmObjectSource.realmGet$haveArchive());
            realmObjectCopy.realmSet$icon(realmObjectSource.realmGet$icon());
            realmObjectCopy.realmSet$epgProgname(realmObjectSource.realmGet$epgProgname());
            realmObjectCopy.realmSet$epgStart(realmObjectSource.realmGet$epgStart());
            realmObjectCopy.realmSet$epgEnd(realmObjectSource.realmGet$epgEnd());
            realmObjectCopy.realmSet$hide(realmObjectSource.realmGet$hide());
            realmObjectCopy.realmSet$isProtected(realmObjectSource.realmGet$isProtected());
            return realmObject;
        } else {
            cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return (Channel) cachedRealmObject;
            }

            Channel realmObject2 = realm.a(Channel.class, Integer.valueOf(((ChannelRealmProxyInterface) object).realmGet$id()), false, Collections.emptyList());
            cache.put(object, (io.realm.internal.ad) realmObject2);
            ChannelRealmProxyInterface realmObjectSource = (ChannelRealmProxyInterface) object;
            ChannelRealmProxyInterface realmObjectCopy = (ChannelRealmProxyInterface) realmObject2;

            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$isVideo(realmObjectSource.realmGet$isVideo());
            realmObjectCopy.realmSet$haveArchive(realmObjectSource.realmGet$haveArchive());
            realmObjectCopy.realmSet$icon(realmObjectSource.realmGet$icon());
            realmObjectCopy.realmSet$epgProgname(realmObjectSource.realmGet$epgProgname());
            realmObjectCopy.realmSet$epgStart(realmObjectSource.realmGet$epgStart());
            realmObjectCopy.realmSet$epgEnd(realmObjectSource.realmGet$epgEnd());
            realmObjectCopy.realmSet$hide(realmObjectSource.realmGet$hide());
            realmObjectCopy.realmSet$isProtected(realmObjectSource.realmGet$isProtected());
            return realmObject2;
        }
    }

    public static Channel createDetachedCopy(Channel realmObject, int currentDepth, int maxDepth, Map<cn, io.realm.internal.ae<cn>> cache) {
        Channel unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.ae cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new Channel();
            cache.put(realmObject, new io.realm.internal.ae<>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Channel) cachedObject.b;
            }
            unmanagedObject = (Channel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ChannelRealmProxyInterface unmanagedCopy = (ChannelRealmProxyInterface) unmanagedObject;
        ChannelRealmProxyInterface realmSource = (ChannelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$isVideo(realmSource.realmGet$isVideo());
        unmanagedCopy.realmSet$haveArchive(realmSource.realmGet$haveArchive());
        unmanagedCopy.realmSet$icon(realmSource.realmGet$icon());
        unmanagedCopy.realmSet$epgProgname(realmSource.realmGet$epgProgname());
        unmanagedCopy.realmSet$epgStart(realmSource.realmGet$epgStart());
        unmanagedCopy.realmSet$epgEnd(realmSource.realmGet$epgEnd());
        unmanagedCopy.realmSet$hide(realmSource.realmGet$hide());
        unmanagedCopy.realmSet$isProtected(realmSource.realmGet$isProtected());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!cp.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Channel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVideo:");
        stringBuilder.append(realmGet$isVideo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{haveArchive:");
        stringBuilder.append(realmGet$haveArchive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{epgProgname:");
        stringBuilder.append(realmGet$epgProgname() != null ? realmGet$epgProgname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{epgStart:");
        stringBuilder.append(realmGet$epgStart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{epgEnd:");
        stringBuilder.append(realmGet$epgEnd());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hide:");
        stringBuilder.append(realmGet$hide());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isProtected:");
        stringBuilder.append(realmGet$isProtected());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final br<?> d() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().d();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelRealmProxy aChannel = (ChannelRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aChannel.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().d();
        String otherTableName = aChannel.proxyState.b().b().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aChannel.proxyState.b().c()) return false;

        return true;
    }

}
