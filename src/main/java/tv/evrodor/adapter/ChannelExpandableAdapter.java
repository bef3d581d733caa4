/*
 * Feeds an ExpandableListView with channel groups as parent rows and their channels as child rows.
 * The constructor and setGroups copy groups into an internal list, and getGroups returns that
 * internal list itself rather than a copy. Each child row shows the channel name, an icon loaded
 * with Glide, the current program as HTML text, an archive marker and a record button. The record
 * button's ChannelRecordClickListener reaches the TvFragment through the package-visible listener
 * field.
 */
package tv.evrodor.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Group;
import tv.evrodor.fragments.TvFragment;

public final class ChannelExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Read once in the constructor, so every icon load uses the middleware URL as it was when the
     * adapter was built.
     */
    private final String baseUrl;
    private final ArrayList<Group> groups = new ArrayList<>();

    /**
     * Package-visible so ChannelRecordClickListener can call openArchive on it; it is also passed
     * to Glide as the owner of the icon loads.
     */
    final TvFragment listener;

    public ChannelExpandableAdapter(TvFragment listener, ArrayList<Group> data) {
        baseUrl = KartinaApp.getMwUrl();
        this.listener = listener;
        groups.addAll(data);
    }

    public final void setGroups(ArrayList<Group> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public final ArrayList<Group> getGroups() {
        return groups;
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChannels().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChannels().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so child ids repeat across groups; hasStableIds
        // reports false to match.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row view is reused when one is passed in; a new one is inflated only when it
        // is null.
        if (convertView == null)
            convertView = View.inflate(parent.getContext(), R.layout.group_layout, null);

        Group group = (Group) getGroup(groupPosition);

        ((TextView) convertView.findViewById(R.id.name)).setText(group.getName());

        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(parent.getContext(), R.layout.child_layout, null);

        Channel channel = (Channel) getChild(groupPosition, childPosition);

        TextView nameText = (TextView) convertView.findViewById(R.id.name);
        TextView programText = (TextView) convertView.findViewById(R.id.tvChild_program);
        TextView cameraText = (TextView) convertView.findViewById(R.id.tvChild_camera);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.ivChild);
        View recordView = convertView.findViewById(R.id.ivChild_record);

        nameText.setText(channel.getName());
        // The icon path is appended to the cached base URL with no separator added, so any slash
        // between them must come from one of the two strings.
        Glide.with(listener).load(baseUrl + channel.getIcon()).into(iconView);

        StringBuilder sb = new StringBuilder();

        // Time range of the current program in a highlighted color, followed by its name
        sb.append("<font color=\"#A78339\">");
        // EPG times are in Unix seconds. When start equals end, the time range is left empty here
        // and the record button is hidden further down.
        long start = channel.getEpgStart();
        long end = channel.getEpgEnd();
        if (start == end)
            sb.append("");
        else {
            // Date takes milliseconds, so seconds are multiplied by 1000; for example, 3600
            // becomes 3600000.
            Date startDate = new Date(start * 1000);
            Date endDate = new Date(end * 1000);
            // The "H:mm" pattern gives the hour with no leading zero, so a range reads like
            // 9:05-10:30, formatted in the app's locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm", KartinaApp.getLocale());
            sb.append(dateFormat.format(startDate));
            sb.append("-");
            sb.append(dateFormat.format(endDate));
        }
        sb.append("</font>&nbsp;&nbsp;");

        // The program name is appended as is, so Html.fromHtml interprets any markup characters it
        // contains.
        sb.append(channel.getEpgProgname());

        programText.setText(Html.fromHtml(sb.toString()));

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // between channels with and without an archive.
        cameraText.setVisibility(channel.hasArchive() ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind, so a recycled row always opens the archive of the
        // channel it now shows.
        recordView.setOnClickListener(new ChannelRecordClickListener(this, channel));
        // The same equal start and end test as above hides the record button when there is no time
        // range.
        recordView.setVisibility(channel.getEpgStart() == channel.getEpgEnd() ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
