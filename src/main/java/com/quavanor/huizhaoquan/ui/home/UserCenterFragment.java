/*
 * Shows the signed-in user's profile figures and two server-driven lists of shortcut entries, and
 * routes taps to the login, message, profile and withdrawal screens. onViewCreated first builds
 * both adapters over empty lists. It then starts two subscriptions: one reads cached users from
 * the local database and fills the header, and the other fetches the setting lists from the server
 * and appends them, falling back to the database copy on error. The user field is the only login
 * state, and each guarded action checks it through isLoggedIn and opens LoginActivity when it is
 * null.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.MenuAdapterItem;
import com.quavanor.huizhaoquan.adapter.SettingAdapterItem;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.SettingItem;
import com.quavanor.huizhaoquan.model.SettingList;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.ui.MessageActivity;
import com.quavanor.huizhaoquan.ui.ProfileActivity;
import com.quavanor.huizhaoquan.ui.base.fragment.BaseFragment;
import com.quavanor.huizhaoquan.ui.login.LoginActivity;
import com.quavanor.huizhaoquan.ui.widget.RowDividerDecoration;
import com.quavanor.huizhaoquan.ui.withdraw.WithdrawListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends BaseFragment
{
    /**
     * Holds the first cached user, or null when none has been loaded or after the profile screen
     * returns OK; isLoggedIn reads only this field.
     */
    private User               user;
    /**
     * Backing list of the vertical "middle" list; the adapter holds this same list object, so new
     * entries are appended here and the adapter is then notified.
     */
    private List<SettingItem>  settingItems;
    /**
     * Backing list of the four-column "bottom" grid, filled the same way as settingItems.
     */
    private List<SettingItem>  menuItems;

    BaseListAdapter<SettingItem> settingAdapter;
    BaseListAdapter<SettingItem> menuAdapter;

    @BindView(R.id.rv_setting2)
    RecyclerView mMenuRv;
    @BindView(R.id.rv_setting)
    RecyclerView mSettingRv;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_uid)
    TextView mUidTextView;
    @BindView(R.id.tv_login)
    TextView mLoginTextView;
    @BindView(R.id.tv_money)
    TextView mMoneyTextView;
    @BindView(R.id.tv_all_money)
    TextView mAllMoneyTextView;

    @Override
    public int getLayout()
    {
        return R.layout.fragment_personal;
    }

    @OnClick(R.id.tv_login)
    public void login()
    {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Opening messages also writes "0" as the stored notice point, on the calling thread; a tap
     * while logged out goes to login instead.
     */
    @OnClick(R.id.iv_message)
    public void message()
    {
        if(isLoggedIn()){
            startActivity(new Intent(getActivity(), MessageActivity.class));
            AppDatabase.getInstance(getActivity()).getUserDao().updateNoticePoint("0");
        }else{
            login();
        }
    }


    /**
     * Only request code 1, which profile() uses, is handled. An OK result drops the user, so
     * isLoggedIn turns false, and restores the logged-out header: login prompt shown, name and ID
     * blank, both money fields "0" and the default avatar. login() uses startActivity, so
     * LoginActivity's result never arrives here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            user = null;
            mLoginTextView.setVisibility(View.VISIBLE);
            tvNickname.setText("");
            mUidTextView.setText("");
            mMoneyTextView.setText("0");
            mAllMoneyTextView.setText("0");
            ivAvatar.setImageResource(R.drawable.default_user_cover_filter);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Picks the screen for a tapped entry. An entry whose needLogin is true goes to LoginActivity
     * while no user is loaded; otherwise the entry builds its own intent from its action.
     */
    private void openSettingItem(SettingItem item)
    {
        Intent intent = item.needLogin() && !isLoggedIn() ? new Intent(getActivity(), LoginActivity.class)
                : item.getIntentByAction(getActivity());
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The lists must exist before setupSettingList and setupMenuList, because each adapter is
        // built over the list object it is given and later updates go through that same object.
        settingItems = new ArrayList<>();
        menuItems = new ArrayList<>();

        setupSettingList();
        setupMenuList();
        // Runs the user query on the io scheduler and handles results on the main thread. Each
        // emitted list with a first element sets the user and fills the header, while an empty
        // list leaves the current state. Errors and completion are ignored.
        addDisposable(AppDatabase.getInstance(getActivity()).getUserDao().getAllUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<User>>() {
            @Override
            public void accept(List<User> list) throws Exception {
                if(list.size() > 0 && list != null){
                    user = list.get(0);
                    mLoginTextView.setVisibility(View.GONE);
                    tvNickname.setText(user.getNickname());
                    // For example, a user id of 1024 shows as "ID 1024".
                    mUidTextView.setText("ID "+ user.getUserid());
                    mMoneyTextView.setText(user.getMoney());
                    mAllMoneyTextView.setText(user.getAll_money());

                    Glide.with(getActivity()).load(user.getAvatar()).into(ivAvatar);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }, () -> {
        }));

        // Fetches the entries from the server and unwraps getItems; the raw Function cast lets
        // that value flow on as the SettingList the subscriber expects.
        addDisposable(ApiClient.getService().getUserCenter()
                .flatMap((Function) new Function<BaseResponseModel, ObservableSource>() {
                    @Override
                    public ObservableSource apply(BaseResponseModel model) throws Exception {
                        return Observable.just(model.getItems());
                    }
                }).onErrorResumeNext(error -> {
                    // Fall back to the cached setting items
                    SettingList settingList = new SettingList();
                    // Rows come back by the location tag written in the subscriber below, so only
                    // entries saved by an earlier successful pass can fill the lists here.
                    settingList.setMiddle( AppDatabase.getInstance(getActivity()).getSettingItemDao().getByLocation("middle"));
                    settingList.setBottom( AppDatabase.getInstance(getActivity()).getSettingItemDao().getByLocation("bottom"));
                    return Observable.just(settingList);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SettingList>() {
            @Override
            public void accept(SettingList settingList) throws Exception {
                // Each non-empty part is appended, redrawn, tagged with its location and saved,
                // while a null or empty part leaves its list and stored rows untouched. Cached
                // items from the fallback pass through this same step and are written back.
                if(settingList.getMiddle() != null && settingList.getMiddle().size() > 0){
                    settingItems.addAll(settingList.getMiddle());
                    settingAdapter.notifyDataSetChanged();
                    for(SettingItem item : settingList.getMiddle() ){
                        // getByLocation filters on this tag in the fallback path, so the tag has
                        // to be set before insertAll.
                        item.setLocation("middle");
                    }
                    AppDatabase.getInstance(getActivity()).getSettingItemDao().insertAll(settingList.getMiddle());
                }

                if(settingList.getBottom() != null && settingList.getBottom().size() > 0){
                    menuItems.addAll(settingList.getBottom());
                    menuAdapter.notifyDataSetChanged();
                    for(SettingItem item : settingList.getBottom() ){
                        item.setLocation("bottom");
                    }
                    AppDatabase.getInstance(getActivity()).getSettingItemDao().insertAll(settingList.getBottom());
                }
            }
        }, new Consumer<Throwable>() {
            // Errors that get past the fallback, including a throw from the consumer above, are
            // dropped without any message.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    private void setupSettingList()
    {
        // Rows are typed by item_type: "item" gives view type 0 and "line" gives 1. Any other
        // value, null included, falls back to the base adapter's type.
        settingAdapter = new BaseListAdapter<SettingItem>(getActivity(), settingItems)
        {
            @Override
            public AdapterItem<SettingItem> createAdapterItem()
            {
                return new SettingAdapterItem();
            }

            @Override
            public int getItemViewType(final int position, final SettingItem data){
                String type = data.getItem_type();
                if("item".equals(type))
                    return 0;
                else if("line".equals(type))
                    return 1;
                return super.getItemViewType(position, data);
            }
        };
        // The position is looked up in the adapter at click time, so it still matches after later
        // appends.
        settingAdapter.setOnItemClickListener((view, position) -> openSettingItem(settingAdapter.getItem(position)));
        mSettingRv.setAdapter(settingAdapter);
        mSettingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSettingRv.addItemDecoration(new RowDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                getResources().getDrawable(R.drawable.setting_divider), 0, 2));
    }

    private void setupMenuList()
    {
        // Follows the same flow as the setting list, but with one row layout and a four-column
        // grid, so eight bottom entries fill two rows.
        menuAdapter = new BaseListAdapter<SettingItem>(getActivity(), menuItems)
        {
            @Override
            public AdapterItem<SettingItem> createAdapterItem()
            {
                return new MenuAdapterItem();
            }
        };

        menuAdapter.setOnItemClickListener((view, position) -> openSettingItem(menuAdapter.getItem(position)));
        mMenuRv.setAdapter(menuAdapter);
        mMenuRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    /**
     * The avatar and the settings icon both open the profile for a result with request code 1,
     * which onActivityResult handles; while logged out, both open login.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_setting})
    public void profile()
    {
        if(isLoggedIn()){
            startActivityForResult(new Intent(getActivity(), ProfileActivity.class), 1);
        }else{
            login();
        }
    }

    @OnClick(R.id.tv_withdraw)
    public void withdraw()
    {
        if(isLoggedIn()){
            startActivity(new Intent(getActivity(), WithdrawListActivity.class));
        }else{
            login();
        }
    }


    private boolean isLoggedIn()
    {
        return user != null;
    }
}
