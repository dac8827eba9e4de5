/*
 * Fragment base that gives subclasses the host application and the signed-in member. The member is
 * rebuilt from the cached "login" string in onCreate, so getAccount returns null before then or
 * when nothing is cached.
 */
package com.galvovex.zhangshanglh.digital;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;

public class AccountFragment extends Fragment {
    public ReaderApplication application = null;
    public Account account;
    /**
     * The static application context is read when the fragment is constructed.
     */
    public CacheManager cacheManager= CacheManager.getInstance(ReaderApplication.applicationContext);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application == null) application = (ReaderApplication) getActivity().getApplication();
        String login=cacheManager.getAsString("login");
        // Null or whitespace-only entries leave account null.
        if (login!=null&&!login.trim().equals("")){
            account=Account.objectFromData(login);
        }
    }

    public Account getAccount(){
        return account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
