/*
 * Loads the signed-in user's own ask-bar questions and followed items, one page at a time, and
 * sends each list to its matching view. Each load method builds a relative, signed query string
 * and starts it through RequestManager.getRaw. The returned Call is stored so that detachView can
 * cancel it. On success the JSON is parsed into a bean, and the bean's list goes to the view. On
 * failure the view gets an empty list object instead of null. Both views and both calls are shared
 * state that detachView clears or cancels.
 */
package com.galvovex.zhangshanglh.askbar.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.askbar.view.MyAskBarFollowsView;
import com.galvovex.zhangshanglh.askbar.view.MyAskBarQuestionView;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

public class MyAskBarPresenter implements BasePresenter {
    /**
     * Set only by the constructors that take it; when it is null, question results are dropped.
     */
    private MyAskBarQuestionView questionView;
    /**
     * Set only by the constructors that take it; when it is null, follows results are dropped.
     */
    private MyAskBarFollowsView followsView;
    /**
     * Passed to SignUtil.sign as the key for the sign parameter of both requests.
     */
    private String signKey = "YOUR_SIGN_KEY";
    /**
     * Last call started by loadMyAskBarQuestions; a second load overwrites it, so only the newest
     * one can be cancelled.
     */
    private Call questionCall;
    private Call followsCall;
    /**
     * Used to read the sid string when building each query.
     */
    private Context context;

    /**
     * Follows-only presenter; questionView stays null, so loadMyAskBarQuestions would reach no
     * view.
     */
    public MyAskBarPresenter(Context context, MyAskBarFollowsView followsView) {
        this.context = context;
        this.followsView = followsView;
    }
    /**
     * Questions-only presenter; followsView stays null.
     */
    public MyAskBarPresenter(Context context, MyAskBarQuestionView questionView) {
        this.context = context;
        this.questionView = questionView;
    }
    /**
     * Serves both lists from one presenter.
     */
    public MyAskBarPresenter(Context context,MyAskBarQuestionView questionView, MyAskBarFollowsView followsView) {
        this.context = context;
        this.questionView = questionView;
        this.followsView=followsView;
    }

    @Override
    public void start() {

    }

    /**
     * Both arguments go into the query unchanged, as strings. The view is called once per
     * successful, non-blank response or per failure.
     */
    public void loadMyAskBarQuestions(String pageNum,String uid) {
        questionCall = RequestManager.getInstance().getRaw(buildQuestionsUrl(pageNum,uid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (questionView != null) {
                    // As in the detail presenter, a blank body produces no view call.
                    if (!StringUtils.isBlank(data)) {
                        MyAskBarQuestionBean myAskBarQuestionBean = MyAskBarQuestionBean.objectFromData(data);
                        // Whatever getList returns, including null, is passed through to the view
                        // unchanged.
                        List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionList = myAskBarQuestionBean.getList();
                       questionView.getMyAskBarQuestionList(myAskBarQuestionList);
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                if (questionView != null) {
                    // Failure delivers an empty, fixed List so the view can iterate or check size
                    // without a null check. In this list, every query reports empty, false or -1.
                    // Mutators change nothing: the add, remove and retain methods return false,
                    // and clear does nothing.
                    questionView.getMyAskBarQuestionList(new List<MyAskBarQuestionBean.ListEntity>() {
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public boolean contains(Object o) {
                            return false;
                        }

                        @Override
                        public Iterator<MyAskBarQuestionBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] a) {
                            // Delegating to Collections.emptyList means a non-empty array comes
                            // back with its first slot set to null, as the List.toArray contract
                            // requires.
                            return Collections.<T>emptyList().toArray(a);
                        }

                        @Override
                        public boolean add(MyAskBarQuestionBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object o) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarQuestionBean.ListEntity> c) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int index, Collection<? extends MyAskBarQuestionBean.ListEntity> c) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean equals(Object o) {
                            // Returns false even when compared with another empty list or with
                            // itself.
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity get(int index) {
                            // Returns null for any index instead of throwing
                            // IndexOutOfBoundsException.
                            return null;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity set(int index, MyAskBarQuestionBean.ListEntity element) {
                            // Stores nothing and returns null for any index.
                            return null;
                        }

                        @Override
                        public void add(int index, MyAskBarQuestionBean.ListEntity element) {

                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity remove(int index) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object o) {
                            return -1;
                        }

                        @Override
                        public int lastIndexOf(Object o) {
                            return -1;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator() {
                            return Collections.emptyListIterator();
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator(int index) {
                            // The empty list accepts only index 0 here; any other index throws
                            // IndexOutOfBoundsException.
                            return Collections.<MyAskBarQuestionBean.ListEntity>emptyList().listIterator(index);
                        }

                        @Override
                        public List<MyAskBarQuestionBean.ListEntity> subList(int fromIndex, int toIndex) {
                            // Only the range 0 to 0 is valid; any other bounds throw.
                            return Collections.<MyAskBarQuestionBean.ListEntity>emptyList().subList(fromIndex, toIndex);
                        }
                    });
                }
            }
        });
    }
    /**
     * Same flow as loadMyAskBarQuestions, but it uses the follows URL, bean and view.
     */
    public void loadMyAskBarFollows(String pageNum,String uid) {
        followsCall = RequestManager.getInstance().getRaw(buildFollowsUrl(pageNum,uid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (followsView != null) {
                    if (!StringUtils.isBlank(data)) {
                        MyAskBarFollowsBean myAskBarFollowsBean = MyAskBarFollowsBean.objectFromData(data);
                        List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList = myAskBarFollowsBean.getList();
                        followsView.getMyAskBarFollowsList(myAskBarFollowsBeanList);
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                if (followsView != null) {
                    // Same empty list on failure as for questions: empty or false queries,
                    // mutators that do nothing, and null from get and set.
                    followsView.getMyAskBarFollowsList(new List<MyAskBarFollowsBean.ListEntity>() {
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public boolean contains(Object o) {
                            return false;
                        }

                        @Override
                        public Iterator<MyAskBarFollowsBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] a) {
                            return Collections.<T>emptyList().toArray(a);
                        }

                        @Override
                        public boolean add(MyAskBarFollowsBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object o) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarFollowsBean.ListEntity> c) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int index, Collection<? extends MyAskBarFollowsBean.ListEntity> c) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> c) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean equals(Object o) {
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity get(int index) {
                            return null;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity set(int index, MyAskBarFollowsBean.ListEntity element) {
                            return null;
                        }

                        @Override
                        public void add(int index, MyAskBarFollowsBean.ListEntity element) {

                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity remove(int index) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object o) {
                            return -1;
                        }

                        @Override
                        public int lastIndexOf(Object o) {
                            return -1;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator() {
                            return Collections.emptyListIterator();
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator(int index) {
                            return Collections.<MyAskBarFollowsBean.ListEntity>emptyList().listIterator(index);
                        }

                        @Override
                        public List<MyAskBarFollowsBean.ListEntity> subList(int fromIndex, int toIndex) {
                            return Collections.<MyAskBarFollowsBean.ListEntity>emptyList().subList(fromIndex, toIndex);
                        }
                    });
                }
            }
        });
    }

    /**
     * The signature covers the post_sid resource followed by the uid, so pageNum does not affect
     * it. With pageNum "2" and uid "7", the result is "getMyAskPlusQuestionList?" plus the sid,
     * then "&pageNum=2&uid=7&sign=" plus the signature.
     */
    private String buildQuestionsUrl(String pageNum,String muid) {
        try {
            // post_sid is read from the application's resources, while sid on the next line comes
            // from the stored context.
            String newKey = SignUtil.sign(this.signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+ muid);
            String site=  context.getString(R.string.sid) ;
            String param = "getMyAskPlusQuestionList?" +site+"&pageNum="+pageNum+"&uid="+muid +"&sign="+newKey;
            return param;
        } catch (Exception e) {
            // Any exception from signing or from resource lookup returns null, and that null is
            // passed to getRaw as the URL.
            return null;
        }
    }

    /**
     * Matches buildQuestionsUrl except for the getMyAskBarPlusFollows endpoint, so the sign value
     * is identical for the same uid.
     */
    private String buildFollowsUrl(String pageNum,String muid) {
        try {
            String newKey = SignUtil.sign(this.signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + muid);
            String site =context.getString(R.string.sid);

            String param = "getMyAskBarPlusFollows?" +site+"&pageNum="+pageNum+"&uid="+muid +"&sign="+newKey;
            return param;
        } catch (Exception e) {
            // On any failure this returns null, the same as the questions builder.
            return null;
        }
    }

    /**
     * Drops both views and cancels both stored calls. A response that still arrives then finds a
     * null view and is ignored.
     */
    public void detachView() {
        if (questionView != null) {
            questionView = null;
        }
        if (followsView!= null) {
            followsView = null;
        }
        if (questionCall != null) {
            questionCall.cancel();
        }
        if (followsCall != null) {
            followsCall.cancel();
        }
    }
}
