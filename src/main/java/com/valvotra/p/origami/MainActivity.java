/*
 * Hosts the news and origami lists in one container and switches between them from the options
 * menu. The news fragment is added on first start under the tag "news". The origami fragment is
 * added under "origami" only the first time its menu entry is picked; after that the two fragments
 * are hidden and shown, not replaced. Both news menu entries show the news fragment and reload it,
 * one with a category id and one with Constants.GETDB.
 */
package com.valvotra.p.origami;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.valvotra.p.constants.Constants;
import com.valvotra.p.fragment.NewsFragment;
import com.valvotra.p.fragment.OrigamiListFragment;

/**
 * The launcher: shows the news list, and the origami list from the menu, in one container.
 */
public class MainActivity extends Activity {
    /**
     * Kept in fields so that later transactions hide and show the same instances; after recreation
     * they are found again by tag.
     */
    private NewsFragment newsFragment;
    private OrigamiListFragment origamiListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Adding only when there is no saved state keeps a single news fragment in the container.
        if (savedInstanceState == null) {
            newsFragment = new NewsFragment();
            getFragmentManager().beginTransaction().add(R.id.container, newsFragment, "news").commit();
        } else {
            // Recreated: the fragment manager has brought the lists back.
            newsFragment = (NewsFragment) getFragmentManager().findFragmentByTag("news");
            // This is null if the origami list had not been opened before the activity was
            // recreated.
            origamiListFragment = (OrigamiListFragment) getFragmentManager().findFragmentByTag("origami");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuNews:
                // Passed to reloadData as the category id.
                showNews(51);
                return true;
            case R.id.menuSaved:
                showNews(Constants.GETDB);
                return true;
            case R.id.menuOrigami:
                // Made once and then kept, hidden, with its rows and page.
                FragmentTransaction transaction = getFragmentManager().beginTransaction().hide(newsFragment);
                // First pick: the fragment is added in the same transaction as the hide, tagged so
                // that onCreate can find it after recreation.
                if (origamiListFragment == null) {
                    origamiListFragment = new OrigamiListFragment();
                    transaction.add(R.id.container, origamiListFragment, "origami");
                }
                transaction.show(origamiListFragment).commit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showNews(int categoriesID) {
        // Before the origami list exists, the news fragment is the only child and is already
        // visible, so there is nothing to switch.
        if (origamiListFragment != null) {
            getFragmentManager().beginTransaction().hide(origamiListFragment).show(newsFragment).commit();
        }
        // Reloads even when news was already showing, so picking the same entry again refreshes
        // it.
        newsFragment.reloadData(categoriesID);
    }
}
