/*
 * Gives fragments the logged-in account, which is kept as a string under the cache key "login".
 * onCreate parses it once into the account field, lazyLoad returns that field without rereading,
 * and getAccountInfo rereads the cache and refreshes the field. saveAccount writes the string that
 * both readers parse.
 */
package com.galvovex.zhangshanglh.base;

import android.os.Bundle;
import android.view.View;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglhCommon.log.Logger;

public abstract class BaseAccountFragment extends LazyFragment implements BaseView {


    public ReaderApplication application = null;
    /**
     * This is built at field initialisation, so ReaderApplication.applicationContext must already
     * be set when the fragment is constructed.
     */
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    public Account account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application == null) {
            application = (ReaderApplication) activity.getApplication();
        }
        /**
         * 初始化account
         */
        String account_str = cacheManager.getAsString("login") ;
        Logger.info(fragmentName, fragmentName + "-BaseFragment-account_str-" + account_str);
        // A null, empty or whitespace-only string leaves account null.
        if(account_str!=null&&!account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public Account lazyLoad(){
        /**
         * 返回当前账户
         */
        return account;
    }

    public Account getAccountInfo() {
        Account account= null;
        String account_str = cacheManager.getAsString("login");
        Logger.info(fragmentName, fragmentName + "-getAccountInfo-" + account_str);
        // When the cache is blank, the method returns null but leaves this.account as it was, so
        // lazyLoad can still return an account parsed earlier.
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            this.account = account;
        }
        return account;
    }

    /**
     * 登陆成功，缓存用户数据
     */
    public void saveAccount(String user_info){
        // Stored raw under "login", the key read back by onCreate and getAccountInfo.
        cacheManager.put("login", user_info);
    }
}
