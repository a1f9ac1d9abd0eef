/*
 * Feeds menu items from a Renderer to a list view while hiding the renderer's checked item.
 * updateCheckedPosition records where that item sits, getCount shrinks by one, and getItem skips
 * over that slot. notifyDataSetChanged recomputes the position before the list reloads. getView
 * inflates or reuses rows and shows a group divider wherever the group id changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    /**
     * Index of the hidden checked item, or -1 when nothing is hidden.
     */
    public int checkedPosition = -1;
    /**
     * True reads the full refreshed item list; false reads the renderer's visible items.
     */
    public final boolean inMenuMode;
    public final LayoutInflater inflater;
    public final Renderer menuBuilder;
    public final int itemLayoutRes;

    public MenuItemAdapter(Renderer renderer, LayoutInflater layoutInflater, boolean inMenuMode, int itemLayoutRes) {
        this.inMenuMode = inMenuMode;
        this.inflater = layoutInflater;
        this.menuBuilder = renderer;
        this.itemLayoutRes = itemLayoutRes;
        updateCheckedPosition();
    }

    public final void updateCheckedPosition() {
        Renderer renderer = this.menuBuilder;
        MenuItemData checkedItem = renderer.checkedItem;
        if (checkedItem != null) {
            renderer.refreshItems();
            ArrayList<MenuItemData> arrayList = renderer.items;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                // Matching uses identity (==), so only the exact checked object counts; no match,
                // or no checked item, leaves -1.
                if (arrayList.get(i) == checkedItem) {
                    this.checkedPosition = i;
                    return;
                }
            }
        }
        this.checkedPosition = -1;
    }

    @Override
    public final MenuItemData getItem(int position) {
        ArrayList<MenuItemData> visibleActionItems;
        Renderer renderer = this.menuBuilder;
        if (this.inMenuMode) {
            renderer.refreshItems();
            visibleActionItems = renderer.items;
        } else {
            visibleActionItems = renderer.getVisibleItems();
        }
        int checkedPosition = this.checkedPosition;
        // Positions at or after the hidden slot move up by one; with items A, B and C and B
        // checked at 1, position 1 returns C.
        if (checkedPosition >= 0 && position >= checkedPosition) {
            position++;
        }

        return visibleActionItems.get(position);
    }

    @Override
    public final int getCount() {
        ArrayList<MenuItemData> items;
        Renderer renderer = this.menuBuilder;
        if (this.inMenuMode) {
            renderer.refreshItems();
            items = renderer.items;
        } else {
            items = renderer.getVisibleItems();
        }
        if (this.checkedPosition < 0) {
            return items.size();
        }
        // One fewer than the list while an item is hidden, so three items show as two.
        return items.size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }
        int groupId = getItem(position).groupId;
        int previousPosition = position - 1;
        // The first row has no predecessor and compares with itself, so it never gets a divider.
        int previousGroupId = previousPosition >= 0 ? getItem(previousPosition).groupId : groupId;
        // Inflated rows must be both a ListMenuItemView and an ItemView.
        ListMenuItemView listMenuItemView = (ListMenuItemView) convertView;
        listMenuItemView.setGroupDividerEnabled(menuBuilder.hasGroupDividers() && groupId != previousGroupId);
        ItemView itemView = (ItemView) convertView;
        if (forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.bindItem(getItem(position));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recomputing first lets the list read the new count and item mapping when it reloads.
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
