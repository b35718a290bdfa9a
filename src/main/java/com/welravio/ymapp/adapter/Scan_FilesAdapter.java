/*
 * FragmentPagerAdapter with two tabs: position 0 is a Recived_File and position 1 is a Sent_File.
 * Both are set up from the file type, folder path and status type given to getName. In status mode
 * the tabs are forced to DataModel.image and DataModel.video. registeredFragments follows the live
 * fragment at each position, so getRegisteredFragment returns it, or null once it is destroyed.
 */
package com.welravio.ymapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welravio.ymapp.fragment.Recived_File;
import com.welravio.ymapp.fragment.Sent_File;
import com.welravio.ymapp.model.DataModel;

public class Scan_FilesAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int pageCount;
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    String statusType, fileType, folderPath;
    Sent_File sentFragment;
    Recived_File receivedFragment;

    public Scan_FilesAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.pageCount = totalTabs;
    }

    /**
     * Must be called before the pager asks for items, because getItem calls statusType.equals.
     */
    public void getName(String fileType, String folderPath, String statusType) {
        this.fileType = fileType;
        this.folderPath = folderPath;
        this.statusType = statusType;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // This overwrites the fileType field itself. In status mode each tab sets its own
                // type before use, while otherwise both tabs use getName's type.
                if (statusType.equals(DataModel.status_type)) {
                    fileType = DataModel.image;
                }
                receivedFragment = new Recived_File();
                receivedFragment.setName(fileType, folderPath, statusType);
                return receivedFragment;

            case 1:
                if (statusType.equals(DataModel.status_type)) {
                    fileType = DataModel.video;
                }
                sentFragment = new Sent_File();
                sentFragment.setName(fileType, folderPath, statusType);
                return sentFragment;

            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // instantiateItem can return a fragment the FragmentManager already holds without calling
        // getItem. The map is filled here so it also covers those fragments.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass detaches the fragment, so getRegisteredFragment returns
        // null for that position afterwards.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

}
