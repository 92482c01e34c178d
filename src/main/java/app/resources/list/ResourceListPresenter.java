/*
 * Builds the resource list screen and fills it from the database. The constructor wires a
 * RecyclerView to a ResourceListAdapter backed by the configured ObjectPool. Each reloadItems call
 * first reads which works are linked to bundled raw resources, then lists all works and keeps the
 * unlinked ones as user items. It then appends a fixed set of bundled resources made through
 * ResourceItemFactory. User items come before bundled ones both in the rows and in the search for
 * the selection. At the end of a reload, the rows, the view model's selection and the list or
 * empty-view visibility are updated together.
 */
package app.resources.list;

import items.ResourceInfo;
import items.ResourceListItem;
import items.WorkItem;
import listing.ListContainer;
import pool.ObjectPool;
import provider.AssetLoader;
import config.ConfigProvider;
import query.WorkListQuery;
import util.ClassInitRegistry;
import db.work.WorkDatabase;
import store.SqliteWorkStore;
import work.Work;
import works.ResourceWork;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velderia.viaduct.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ResourceListPresenter {

    public final ListContainer recyclerHolder;

    public final ResourceListAdapter adapter;

    public final ResourceListViewModel viewModel;

    public ResourceListPresenter(Context context, ResourceListViewModel viewModel, View root, ResourceListScreen screen) {
        // The pool comes from ConfigProvider and is passed through DatabaseHolder, so the adapter
        // and reloadItems read the same database.
        ObjectPool objectPool = new ConfigProvider(context).getPool();
        AssetLoader assetLoader = new AssetLoader(context);
        DatabaseHolder databaseHolder = new DatabaseHolder(objectPool);

        ResourceListAdapter listAdapter = new ResourceListAdapter(context, databaseHolder, assetLoader, viewModel);
        // Tile events from the adapter go to a ScreenCallbackAdapter that holds this presenter.
        ScreenCallbackAdapter callbackAdapter = new ScreenCallbackAdapter(this);
        listAdapter.tileListener = callbackAdapter;
        listAdapter.screen = screen;

        // container holding the list and its empty view
        View listView = root.findViewById(R.id.list_container);
        ListContainer holder = new ListContainer(listView);
        RecyclerView recyclerView = holder.recyclerView;
        recyclerView.getContext();
        // Rows are laid out in a vertical linear list, with divider lines added below.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        Context recyclerContext = recyclerView.getContext();
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerContext, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(listAdapter);

        // The fields are assigned only after the view is set up. reloadItems reads adapter and
        // recyclerHolder from them.
        this.viewModel = viewModel;
        this.adapter = listAdapter;
        this.recyclerHolder = holder;
    }

    /**
     * Rebuilds every row from the database. A non-null selectedId names the item to keep selected;
     * otherwise the first row is selected. For example, with one unlinked user work plus the
     * bundled set and a null selectedId, the user work is selected because user items come first.
     */
    public final void reloadItems(Long selectedId) {
        ResourceListAdapter listAdapter = this.adapter;
        ObjectPool objectPool = listAdapter.databaseHolder.database;
        // Each query opens its own connection and closes it in finally, so a query that throws
        // still releases its connection.
        SqliteWorkStore workStore = ((WorkDatabase) objectPool.value).store;
        ResourceQueryHelper queryHelper = new ResourceQueryHelper();
        SQLiteDatabase database = workStore.connection.open();
        Object queried;
        try {
            queried = queryHelper.queryResourceWorks(database);
        } finally {
            database.close();
        }
        // Maps each raw resource name to the ResourceWork linked to it. queryResourceWorks returns
        // the map typed as Object, hence the cast.
        Map worksByName = (Map) queried;
        // Holds the ids of works already attached to a bundled resource, so the user list below
        // can skip them.
        HashSet linkedWorkIds = new HashSet<>(worksByName.size());
        for (ResourceWork work : (Collection<ResourceWork>) worksByName.values()) {
            linkedWorkIds.add(work.getWorkId());
        }
        // The second pass lists every work over a fresh connection, opened and closed the same way
        // as the first.
        ResourceQueryHelper listQueryHelper = new ResourceQueryHelper();
        SqliteWorkStore listWorkStore = ((WorkDatabase) objectPool.value).store;
        WorkListQuery workListQuery = new WorkListQuery(listQueryHelper);
        SQLiteDatabase listDatabase = listWorkStore.connection.open();
        Object listed;
        try {
            listed = workListQuery.run(listDatabase);
        } finally {
            listDatabase.close();
        }
        List works = (List) listed;
        // For example, if work 7 is linked to chr_knight, it is left out here. It reaches the list
        // instead as the work id inside the chr_knight item, through the factory below.
        ArrayList userItems = new ArrayList<>(works.size());
        for (Work work : (List<Work>) works) {
            // skip works already linked to a raw resource
            if (linkedWorkIds.contains(work.getId())) {
                continue;
            }
            userItems.add(new WorkItem(work));
        }
        // The factory returns null for resources whose linked work is excluded, and addIfNotNull
        // drops those. So fewer than the nineteen bundled entries below may be listed.
        ResourceItemFactory factory = new ResourceItemFactory(worksByName);
        ArrayList bundledItems = new ArrayList<>();
        // Attribution fields are set once per group on a base builder. Each item starts from a
        // copy() of that builder and then sets only its own name and title.
        ResourceInfo.Builder firstSet = ResourceInfo.builder();
        firstSet.copyright = "Copyright (c) Alex Example";
        firstSet.sourceUrl = "https://models.example/voxel-model";
        firstSet.license = "";
        ResourceInfo.Builder knight = firstSet.copy();
        knight.name = "chr_knight";
        knight.setTitleRes(2131820605);
        // Each bundled item gets a fixed negative id, counting down from -1000, together with its
        // title resource and raw resource id.
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1000L, knight.build(), 2131755009));
        ResourceInfo.Builder sword = firstSet.copy();
        sword.name = "chr_sword";
        sword.setTitleRes(2131820611);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1001L, sword.build(), 2131755015));
        ResourceInfo.Builder poem = firstSet.copy();
        poem.name = "chr_poem";
        poem.setTitleRes(2131820609);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1002L, poem.build(), 2131755013));
        // The second group shares different attribution fields and covers the ids from -1003 to
        // -1013.
        ResourceInfo.Builder secondSet = ResourceInfo.builder();
        secondSet.copyright = "Copyright (c) Sam Sample";
        secondSet.sourceUrl = "https://models.example/robots";
        secondSet.license = "Creative Commons Attribution 4.0";
        ResourceInfo.Builder mayor = secondSet.copy();
        mayor.name = "chr_mayor";
        mayor.setTitleRes(2131820607);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1003L, mayor.build(), 2131755011));
        ResourceInfo.Builder chef = secondSet.copy();
        chef.name = "chr_chef";
        chef.setTitleRes(2131820604);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1004L, chef.build(), 2131755008));
        ResourceInfo.Builder mailman = secondSet.copy();
        mailman.name = "chr_mailman";
        mailman.setTitleRes(2131820606);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1005L, mailman.build(), 2131755010));
        ResourceInfo.Builder sumo = secondSet.copy();
        sumo.name = "chr_sumo1";
        sumo.setTitleRes(2131820610);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1006L, sumo.build(), 2131755014));
        ResourceInfo.Builder portrait = secondSet.copy();
        portrait.name = "chr_sam";
        portrait.setTitleRes(2131820608);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1007L, portrait.build(), 2131755012));
        ResourceInfo.Builder dog = secondSet.copy();
        dog.name = "mob_dog2";
        dog.setTitleRes(2131820716);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1008L, dog.build(), 2131755021));
        ResourceInfo.Builder cone = secondSet.copy();
        cone.name = "obj_cone1";
        cone.setTitleRes(2131820788);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1009L, cone.build(), 2131755022));
        ResourceInfo.Builder trellis = secondSet.copy();
        trellis.name = "obj_trellis";
        trellis.setTitleRes(2131820791);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1010L, trellis.build(), 2131755025));
        ResourceInfo.Builder house3 = secondSet.copy();
        house3.name = "obj_house3b";
        house3.setTitleRes(2131820789);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1011L, house3.build(), 2131755023));
        ResourceInfo.Builder house4 = secondSet.copy();
        house4.name = "obj_house4b";
        house4.setTitleRes(2131820790);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1012L, house4.build(), 2131755024));
        ResourceInfo.Builder vehicles = secondSet.copy();
        vehicles.name = "scene_vehicles2";
        vehicles.setTitleRes(2131820813);
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1013L, vehicles.build(), 2131755029));
        // The third group names items through setIndexedName, using a shared base and a number,
        // and gives literal titles instead of title resources. Engine pods 1, 3 and 5 share one
        // base name, and signals 1 and 19 share another.
        ResourceInfo.Builder thirdSet = ResourceInfo.builder();
        thirdSet.copyright = "Copyright (c) Jordan Doe";
        thirdSet.sourceUrl = "https://models.example/faux";
        thirdSet.license = "MIT License";
        ResourceInfo.Builder enginePod1 = thirdSet.copy();
        enginePod1.setIndexedName("md_hk_engine_pod_1", 1);
        enginePod1.setTitle("HK engine pod 1");
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1014L, enginePod1.build(), 2131755016));
        ResourceInfo.Builder enginePod3 = thirdSet.copy();
        enginePod3.setIndexedName("md_hk_engine_pod_1", 3);
        enginePod3.setTitle("HK engine pod 3");
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1015L, enginePod3.build(), 2131755017));
        ResourceInfo.Builder enginePod5 = thirdSet.copy();
        enginePod5.setIndexedName("md_hk_engine_pod_1", 5);
        enginePod5.setTitle("HK engine pod 5");
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1016L, enginePod5.build(), 2131755018));
        ResourceInfo.Builder signal1 = thirdSet.copy();
        signal1.setIndexedName("md_hk_signal_1", 1);
        signal1.setTitle("HK signal 1");
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1017L, signal1.build(), 2131755020));
        ResourceInfo.Builder signal19 = thirdSet.copy();
        signal19.setIndexedName("md_hk_signal_1", 19);
        signal19.setTitle("HK signal 19");
        ResourceItemFactory.addIfNotNull(bundledItems, factory.createItem(-1018L, signal19.build(), 2131755019));

        // look for the previously selected item, user works first
        ResourceListItem selected = null;
        // With a null selectedId no search runs, and the first row is chosen below.
        if (selectedId != null) {
            for (ResourceListItem item : (ArrayList<ResourceListItem>) userItems) {
                if (item.matches(selectedId)) {
                    selected = item;
                    break;
                }
            }
            // Bundled items are searched only when no user item matched, so a user item wins if
            // items in both lists match.
            if (selected == null) {
                for (ResourceListItem item : (ArrayList<ResourceListItem>) bundledItems) {
                    if (item.matches(selectedId)) {
                        selected = item;
                        break;
                    }
                }
            }
        }

        // The order here, user items then bundled ones, decides which item is first and so which
        // item is selected by default.
        ArrayList allItems = new ArrayList<>(userItems.size() + bundledItems.size());
        allItems.addAll(userItems);
        allItems.addAll(bundledItems);
        boolean empty = allItems.isEmpty();
        ResourceListViewModel adapterViewModel = listAdapter.viewModel;
        List rows;
        // An empty list clears the stored selected id and leaves the selection untouched.
        if (empty) {
            adapterViewModel.state.selectedId = null;
            rows = Collections.emptyList();
        } else {
            ArrayList newRows = new ArrayList<>(userItems.size() + bundledItems.size());
            for (ResourceListItem item : (ArrayList<ResourceListItem>) userItems) {
                newRows.add(new ResourceListAdapter.Row(item));
            }
            for (ResourceListItem item : (ArrayList<ResourceListItem>) bundledItems) {
                newRows.add(new ResourceListAdapter.Row(item));
            }
            // Falls back to the first item when no id was given or nothing matched it.
            adapterViewModel.select(selected == null ? (ResourceListItem) allItems.get(0) : selected);
            // The new rows are handed to the adapter as an unmodifiable list.
            rows = Collections.unmodifiableList(newRows);
        }

        listAdapter.items = rows;
        // The whole data set is reported as changed, because the rows are replaced outright.
        listAdapter.notifyDataSetChanged();
        ListContainer holder = this.recyclerHolder;
        RecyclerView recyclerView = holder.recyclerView;
        // Visibility follows the item count of the adapter actually attached to the RecyclerView.
        // A missing adapter counts as empty.
        RecyclerView.Adapter shownAdapter = recyclerView.getAdapter();
        View emptyView = holder.emptyView;
        // Exactly one of the list and the empty view is shown.
        if (shownAdapter != null && shownAdapter.getItemCount() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    static {
        // Registers the class with ClassInitRegistry when the class is initialized.
        ClassInitRegistry.register(app.resources.list.ResourceListPresenter.class);
    }
}
