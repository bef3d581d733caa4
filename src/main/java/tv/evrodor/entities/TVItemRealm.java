/*
 * Stores a copy of a TVItem's groups in Realm, together with the time it was saved. The groups can
 * be read as a RealmList or copied into a plain ArrayList.
 */
package tv.evrodor.entities;

import tv.evrodor.utils.AppUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class TVItemRealm extends RealmObject{
    @PrimaryKey
    private long id;
    private long dateAdded;
    private RealmList<Group> groups;

    public TVItemRealm(){

    }

    /**
     * Adds every group of the item to a new RealmList and stamps dateAdded with
     * AppUtils.getCurrentTime().
     */
    public TVItemRealm(TVItem item){
        this.id = 0;
        this.dateAdded = AppUtils.getCurrentTime();
        groups = new RealmList<>();
        groups.addAll(item.getGroups());
    }

    /**
     * Creates an empty list on first use so callers never get null, for example on an object built
     * with the no-argument constructor.
     */
    public RealmList<Group> getGroups() {
        if(groups==null){
            groups = new RealmList<>();
        }
        return groups;
    }

    public ArrayList<Group> getGroupsArray(){
        return new ArrayList<>(getGroups());
    }

    public long getDateAdded() {
        return dateAdded;
    }
}
