package tv.evrodor.entities;

import android.common.util.TimeUtils;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

public class TVItemRealm extends RealmObject{
    private long id;
    private long dateAdded;
    private RealmList<Group> groups;

    public TVItemRealm(){

    }

    public TVItemRealm(TVItem item){
        this.id = 0;
        this.dateAdded = TimeUtils.currentTimeMillis();
        groups = new RealmList<>();
        groups.addAll(item.getGroups());
    }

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
