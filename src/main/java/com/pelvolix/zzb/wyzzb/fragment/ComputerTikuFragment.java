/*
 * Builds the computer question bank home screen: a banner carousel, four tiles that each start a
 * list activity, and an expandable list of chapters with their sections. onViewCreated shows a
 * CatLoadingView, gets the community SDK and calls initViews, which starts two Bmob queries. One
 * query fills the banner; the other fills listDataHeaderMathBase and listDataChild and closes the
 * loading view. A section tap reads those two collections, so it only resolves a section once the
 * chapter query has returned. Opening a section needs a logged-in user whose points reach that
 * section's flag, and a user who is not logged in goes through the community login first.
 */
package com.pelvolix.zzb.wyzzb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.roger.catloadinglibrary.CatLoadingView;
import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.adapter.ExpandableComChapterAdapter;
import com.pelvolix.zzb.wyzzb.bean.Advertisement;
import com.pelvolix.zzb.wyzzb.bean.ComputerChapterList;
import com.pelvolix.zzb.wyzzb.bean.listContent;
import com.pelvolix.zzb.wyzzb.ui.BanMaWebActivity;
import com.pelvolix.zzb.wyzzb.ui.ComChapterExameActivity;
import com.pelvolix.zzb.wyzzb.ui.ComRealListActivity;
import com.pelvolix.zzb.wyzzb.ui.ComReciteListActivity;
import com.pelvolix.zzb.wyzzb.ui.ComSimulateListActivity;
import com.pelvolix.zzb.wyzzb.ui.MainWrongListActivity;
import com.pelvolix.zzb.wyzzb.util.ActivityUtil;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.impl.CommunitySDKImpl;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.ui.activities.FeedDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComputerTikuFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    //初始化组件
    private SliderLayout mDemoSlider;
    private ExpandableListView expListView;
    private LinearLayout ly_base, ly_intensify, ly_rectie, ly_sprint;
    private ExpandableComChapterAdapter listMathAdapter;
    //初始化动态图
    private CatLoadingView mView;
    //初始化存储变量
    private int[] value = new int[2];
    /**
     * Holds the chapters in the order the query returned them; a group position in the list is an
     * index into it.
     */
    private List<ComputerChapterList> listDataHeaderMathBase = new ArrayList<>();
    /**
     * Keyed by each chapter's getChapter() value, so chapters sharing a value share one entry, the
     * last one written.
     */
    private HashMap<String, List<listContent>> listDataChild = new HashMap<String, List<listContent>>();
    /**
     * Receives one copy of each banner ad, in slide order.
     */
    private List<Advertisement> adList = new ArrayList<>();
    /**
     * The bundle ly_base sends. Nothing puts into it: ly_intensify puts its "title" into a bundle of
     * its own, so the mock list never receives the past papers' title.
     */
    private Bundle bundletitle = new Bundle();
    /**
     * Maps each banner title to its image URL; a repeated title keeps the last URL.
     */
    private HashMap<String, String> url_maps = new HashMap<String, String>();
    private FeedItem feedItem = new FeedItem();
    protected CommUser mUser;
    protected Topic mTopic;
    private CommunitySDK mCommSDK;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_computertiku, container, false);
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpTitle("计算机题库");
        // mUser is read once here, but a section tap checks the current login again instead of
        // using this field.
        mUser = CommonUtils.getLoginUser(getContext());
        // The loading view is created before initViews because the chapter query's callbacks
        // dismiss it; it stays up until that query fails or succeeds with data.
        mView=new CatLoadingView();
        mView.show(getFragmentManager(),"");
        // mCommSDK is only used later, when a banner of kind "3" is tapped.
        mCommSDK = CommunityFactory.getCommSDK(getContext());
        initViews();
        ly_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ComSimulateListActivity.class);
                intent.putExtras(bundletitle);
                startActivity(intent);
            }
        });
        //历年真题
        ly_intensify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundletitle = new Bundle();
                bundletitle.putString("title", "历年真题");
                intent.setClass(getActivity(), ComRealListActivity.class);
                intent.putExtras(bundletitle);
                startActivity(intent);

            }
        });
        //速记口诀
        ly_rectie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ly_rectie and ly_sprint start ComReciteListActivity and MainWrongListActivity
                // with no extras.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ComReciteListActivity.class);
                startActivity(intent);

            }
        });
        //错题集
        ly_sprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MainWrongListActivity.class);
                startActivity(intent);

            }
        });
    }

    //初始化UI定义事件
    protected void initViews() {
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        ly_base = (LinearLayout) findViewById(R.id.ly_base);
        ly_intensify = (LinearLayout) findViewById(R.id.ly_intensify);
        ly_rectie = (LinearLayout) findViewById(R.id.ly_rectie);
        ly_sprint = (LinearLayout) findViewById(R.id.ly_sprint);
        getBannerAd();
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays up for 3000 ms while the carousel auto-cycles.
        mDemoSlider.setDuration(3000);
        mDemoSlider.addOnPageChangeListener(this);
        queryComChapterData();
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // A logged-in user is checked straight away. Otherwise the community login runs,
                // and the same point check follows only once it completes with status 0.
                if (CommonUtils.isLogin(getContext())) {
                    CommUser user = CommonUtils.getLoginUser(getContext());
                    // The section is found by the group's chapter key in listDataChild and then by
                    // childPosition. Its flag, parsed as an int, is the minimum point count: with
                    // flag "50", a user with 50 or more points opens the section. The flag must be
                    // a plain integer, or parseInt throws.
                    if (user.point >= Integer.parseInt(listDataChild.get(listDataHeaderMathBase.get(groupPosition).getChapter()).get(childPosition).getFlag())) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        Bundle bundletitle = new Bundle();
                        // The shared value array is reused for every tap. Positions are 0-based
                        // but the values sent are 1-based, so group 0, child 2 sends {1, 3}.
                        value[0] = (groupPosition + 1);//章节定义
                        value[1] = (childPosition + 1);//小节定义
                        Log.i("value4", "" + value);
                        Log.i("flag1", value[0] + "/" + value[1]);
                        // The title and the value array travel in two Bundles merged into the same
                        // Intent extras.
                        bundletitle.putString("title", listDataChild.get(listDataHeaderMathBase.get(groupPosition).getChapter()).get(childPosition).getListchapter());
                        bundle.putIntArray("value", value);
                        intent.putExtras(bundletitle);
                        intent.setClass(getActivity(), ComChapterExameActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast("积分不足，请联系管理员");
                    }
                } else {
                    // Takes the community config's current user before login starts; the point
                    // check below uses the userInfo passed to onComplete instead.
                    mUser = CommConfig.getConfig().loginedUser;
                    CommunitySDKImpl.getInstance().login(getContext(), new LoginListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(int stCode, CommUser userInfo) {
                            Log.i("userinfor3", "" + stCode);
                            // Any status other than 0 ends the tap without a message.
                            if (stCode == 0) {
                                if (userInfo.point >= Integer.parseInt(listDataChild.get(listDataHeaderMathBase.get(groupPosition).getChapter()).get(childPosition).getFlag())) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    Bundle bundletitle = new Bundle();
                                    value[0] = (groupPosition + 1);//章节定义
                                    value[1] = (childPosition + 1);//小节定义
                                    Log.i("value4", "" + value);
                                    Log.i("flag1", value[0] + "/" + value[1]);
                                    bundletitle.putString("title", listDataChild.get(listDataHeaderMathBase.get(groupPosition).getChapter()).get(childPosition).getListchapter());
                                    bundle.putIntArray("value", value);
                                    intent.putExtras(bundletitle);
                                    intent.setClass(getActivity(), ComChapterExameActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    showToast("积分不足，请联系管理员");
                                }
                            }
                        }
                    });
                }
                // Returns false, reporting the click as not handled, whichever branch ran.
                return false;
            }
        });
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Each expand or collapse first passes the group to an ActivityUtil helper and
                // then calls setListViewHeightBasedOnChildren for the whole list.
                ActivityUtil.setExpandedListViewHeightBasedOnChildren(expListView, groupPosition);
                ActivityUtil.setListViewHeightBasedOnChildren(expListView);
            }
        });
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                ActivityUtil.setCollapseListViewHeightBasedOnChildren(expListView, groupPosition);
                ActivityUtil.setListViewHeightBasedOnChildren(expListView);
            }
        });
    }



    //轮播的
    public void getBannerAd() {
        final BmobQuery<Advertisement> newsQuery = new BmobQuery<Advertisement>();
        // The cache is tried first only when a cached result exists and there is no network. In
        // every other case the network is tried first, with the cache as the fallback.
        boolean isCache = newsQuery.hasCachedResult(getContext(), Advertisement.class);
        if (isCache) {
            if (ActivityUtil.hasNetwork(getContext())) {
                newsQuery.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
            } else {
                newsQuery.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);
            }
        } else {
            newsQuery.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
        }
        newsQuery.findObjects(getContext(), new FindListener<Advertisement>() {
            @Override
            public void onSuccess(List<Advertisement> data) {
                // On success each ad becomes one slide, added in the order returned; onError adds
                // none and leaves the slider empty.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        TextSliderView textSliderView = new TextSliderView(getContext());
                        // The copy in adList holds the same seven fields as the fetched ad.
                        Advertisement advertisement = new Advertisement();
                        advertisement.setFeedId(data.get(i).getFeedId());
                        advertisement.setDate(data.get(i).getDate());
                        advertisement.setTitle(data.get(i).getTitle());
                        advertisement.setTopicFrom(data.get(i).getTopicFrom());
                        advertisement.setTopic(data.get(i).getTopic());
                        advertisement.setImgUrl(data.get(i).getImgUrl());
                        advertisement.setIsAd(data.get(i).getIsAd());
                        adList.add(advertisement);
                        Log.i("url_maps", i + "???" + data.get(i).getIsAd());
                        url_maps.put(data.get(i).getTitle(), data.get(i).getImgUrl());
                        textSliderView
                                .description(data.get(i).getTitle())
                                .image(data.get(i).getImgUrl())
                                .setScaleType(BaseSliderView.ScaleType.Fit);
                        // The slide's bundle carries [feedId, isAd as text], and the click handler
                        // switches on the second entry, so an isAd of 2 arrives as "2".
                        String[] value = new String[]{data.get(i).getFeedId(), String.valueOf(data.get(i).getIsAd())};
                        textSliderView.bundle(new Bundle());
                        textSliderView.getBundle()
                                .putStringArray("value", value);
                        textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                String[] value = slider.getBundle().getStringArray("value");
                                // Kind "2" opens the feed id as a URL in BanMaWebActivity, and
                                // kind "3" fetches the community feed with that id. Any other kind
                                // does nothing when tapped.
                                if (value[1].equals("2")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("url", value[0]);
                                    intent.setClass(getActivity(), BanMaWebActivity.class);
                                    startActivity(intent);
                                } else if (value[1].equals("3")) {
                                    Log.i("value11", "" + value[0]);
                                    // The detail page opens once the fetch has finished, with
                                    // the feed it fetched.
                                    mCommSDK.fetchFeedWithId(value[0], new Listeners.FetchListener<FeedItemResponse>() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onComplete(FeedItemResponse feedItemResponse) {
                                            feedItem = feedItemResponse.result;
                                            Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
                                            intent.putExtra("feed", feedItem);
                                            startActivity(intent);
                                        }
                                    });
                                }

                            }
                        });
                        mDemoSlider.addSlider(textSliderView);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the banner auto-cycle that onStop stopped.
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void onStop() {
        // The carousel stops before super.onStop, so it does not cycle while the fragment is
        // stopped. mDemoSlider is set in onViewCreated, so it already exists by onStart and
        // onStop.
        mDemoSlider.stopAutoCycle();

        super.onStop();
    }

    /**
     * Each slide built in getBannerAd sets its own click listener, and that listener handles
     * banner taps rather than this method.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*专项练习*/
    private void queryComChapterData() {
        final BmobQuery<ComputerChapterList> mathQuery = new BmobQuery<>();
        // Chapters come back sorted ascending by the "ordeby" column, which fixes the group order
        // on screen.
        mathQuery.order("ordeby");
        mathQuery.findObjects(getContext(), new FindListener<ComputerChapterList>() {
            @Override
            public void onSuccess(List<ComputerChapterList> data) {
                if (data != null) {
                    // The header list and the adapter get the same chapters in the same order, so
                    // a group position from the list picks the matching header in the click
                    // handler.
                    listDataHeaderMathBase.addAll(data);
                    // The log lines read no single chapter, so any number of chapters is fine.
                    Log.i("listDataHeaderMathBase", data.size() + data.toString());
                    Log.i("listDataHeaderMathBase1", "" + listDataHeaderMathBase.size() + listDataHeaderMathBase);
                    listMathAdapter = new ExpandableComChapterAdapter(getContext(), data, listDataChild);
                    // setting list adapter
                    expListView.setGroupIndicator(null);
                    expListView.setAdapter(listMathAdapter);
                    ActivityUtil.setListViewHeightBasedOnChildren(expListView);
                    // listDataChild is filled after the adapter is set, with each chapter's own
                    // getListContent().
                    for (int i = 0; i < data.size(); i++) {
                        listDataChild.put(data.get(i).getChapter(), data.get(i).getListContent());
                    }
                    // The loading view closes on success with data and on error; a null result
                    // leaves it showing.
                    mView.dismiss();
                }
            }

            @Override
            public void onError(int errorCode, String errorString) {
                mView.dismiss();
            }
        });
    }




}
