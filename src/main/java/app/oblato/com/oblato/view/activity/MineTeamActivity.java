/*
 * Shows the user's team screen: header totals, a rank name, and two paged lists (the 废品大人 rows and
 * the 回收人 rows) shown one at a time in a single RecyclerView. onCreate binds the views, creates
 * MineTeamPresenter and requests page 1 of both lists. Results come back through getDataSuccess,
 * keyed by Config request codes, and are appended to wasteList or recycleLists. wasteORrecycle
 * records the selected tab, and only that tab's response rebuilds the adapter. Pulling up posts a
 * delayed runnable that asks for the selected list's next page while the current page is below
 * that list's total.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.GradeInfoBean;
import app.oblato.com.oblato.model.bean.RecomedRecyclebean;
import app.oblato.com.oblato.model.bean.RecomedWastebean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.MineTeamPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.TeamRecycleAdapter;
import app.oblato.com.oblato.view.adapter.TeamWasteAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;
import app.oblato.com.oblato.wrap.WaitDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * getDataSuccess and getDataFailure override BaseFinishActivity hooks and call super before their
 * own handling.
 */
public class MineTeamActivity extends BaseFinishActivity {

    /**
     * Static, so it outlives the activity: onDestroy removes a load-more runnable still posted.
     */
    private static Handler mHandler=new Handler();
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.team_name)
    TextView teamName;
    @BindView(R.id.team_rank)
    TextView teamRank;
    @BindView(R.id.team_account_time)
    TextView teamAccountTime;
    @BindView(R.id.team_account)
    TextView teamAccount;
    @BindView(R.id.team_waste_men)
    TextView teamWasteMen;
    @BindView(R.id.team_recycle_men)
    TextView teamRecycleMen;
    @BindView(R.id.team_recycle)
    RecyclerView teamRecycle;
    @BindView(R.id.waste_award)
    TextView wasteAward;
    @BindView(R.id.waste_return)
    TextView wasteReturn;
    @BindView(R.id.waste_tatol_income)
    TextView wasteTatolIncome;
    @BindView(R.id.team_empty)
    LinearLayout teamEmpty;
    @BindView(R.id.team_refresh)
    XRefreshView teamRefresh;

    private MineTeamPresenter presenter;//Presenter
    private boolean isShow=false;

    /**
     * Rows accumulated across all loaded pages. Each response appends to these lists and nothing
     * in this class clears them. The adapters are always built over these lists.
     */
    private List<RecomedRecyclebean.InfoBean.BroListBean> recycleLists=new ArrayList<>();
    private List<RecomedWastebean.InfoBean> wasteList=new ArrayList<>();
    /**
     * Rows of the most recent page only, replaced by each parsed response.
     */
    private List<RecomedRecyclebean.InfoBean.BroListBean> broList;
    private List<RecomedWastebean.InfoBean> waste;

    /**
     * Last parsed response for each list; onViewClicked reads these to decide whether to show the
     * empty panel.
     */
    private RecomedRecyclebean recomedRecyclebean;
    private RecomedWastebean recomedWastebean;

    /**
     * Page counters start at 1 to match the first requests in initDatas. The total pages stay 0
     * until a response sets them, so load more sends nothing before the first page arrives.
     */
    private  int recycleCurrentPage=1;
    private  int recycleTotalPage;
    private  int wasteORrecycle=1;  //1是废品大人选中状态  2 是回收人选中状态
    private  int wasteCurrentPage=1;
    private  int wasteTotalPage;
    /**
     * Shared by both parsers to read the visible positions before the adapter is swapped.
     */
    private LinearLayoutManager manager;
    private GradeInfoBean gradeInfoBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Order matters: views must be bound before initView writes to them, and the presenter
        // must exist before initView and initDatas send requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_team);
        ButterKnife.bind(this);
        presenter=new MineTeamPresenter(this);
        initView();
        initRefresh();
        initRecycleView();
        initDatas();

    }
    private void initView() {
        titleName.setText("我的团队");
        allOrder.setText("邀请好友");
        allOrder.setVisibility(View.VISIBLE);
        teamWasteMen.setSelected(true);
        teamName.setText(PedlarInforUtils.getName());
        // A cached grade name is shown at once. When it is empty, the name is fetched by grade id
        // and set later in getDataSuccess under GRADE_INFO_CODE.
        if(!PedlarInforUtils.getGradeName().isEmpty()){
            teamRank.setText(PedlarInforUtils.getGradeName());
        }else {
            JSONObject object=new JSONObject();
            object.put("id",PedlarInforUtils.getGradeId());
            // The JSON holding only the id is AES-encrypted for the URL before it is sent.
            presenter.getGradeInfo(Config.GRADE_INFO_CALL,StringUtil.toUrlAESEncrypt(object.toString()),Config.GRADE_INFO_CODE);
        }
    }
    private void initRefresh(){
        // Only pull-up loading is enabled, and only on the user's gesture; pull-down refresh is
        // off, so the onRefresh callbacks do no work.
        teamRefresh.setPullLoadEnable(true);
        teamRefresh.setPullRefreshEnable(false); //是否刷新
        teamRefresh.setAutoLoadMore(false);
        teamRefresh.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                MyLog.debug("释放后刷新-onRefresh");
            }
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The 500 ms delay runs on the static handler; onDestroy removes the runnable so
                // it cannot touch views after the activity is gone.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //处理回收人数据
                        if (wasteORrecycle==2){
                            // Example: with recycleTotalPage 3 and the counter at 2, the counter
                            // becomes 3 and page 3 is requested. At 3 of 3 nothing is sent.
                            if(recycleCurrentPage<recycleTotalPage){
                                //说明当前页面存在更多
                                try{
                                    recycleCurrentPage++;
                                    if (recycleCurrentPage<=recycleTotalPage){
                                        String string = requestPageStatas(recycleCurrentPage);
                                        presenter.getRercomRecycleMen(Config.GET_RECOMED_RECYCLE_CALL,string,Config.GET_RECOMED_RECYCLE_CODE);
                                        WaitDialog.showWaitDialog(MineTeamActivity.this);
                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }else{
                            if (wasteCurrentPage<wasteTotalPage){   //说明当前页面存在更多
                                try{
                                    wasteCurrentPage++;
                                    if (wasteCurrentPage<=wasteTotalPage){
                                        String string = requestPageStatas(wasteCurrentPage);
                                        presenter.getRercomWasteMen(Config.GET_WASTE_MEN_CALL,string,Config.GET_RECOMED_WASTE_MEN_CODE);
                                        WaitDialog.showWaitDialog(MineTeamActivity.this);
                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // stopLoadMore runs in every branch, so the footer closes even when no
                        // page is requested; the wait dialog covers the actual load.
                        teamRefresh.stopLoadMore();
                    }
                }, 500);
            }
            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

    }
    private void initRecycleView() {
        manager = new LinearLayoutManager(this);
        teamRecycle.setLayoutManager(manager);
        // The list's own size does not change with its content, so adapter swaps do not re-measure
        // the RecyclerView.
        teamRecycle.setHasFixedSize(true);
    }
    private void initDatas() {
        // One wait dialog is shown for two requests sent back to back; their responses arrive
        // separately in getDataSuccess.
        WaitDialog.showWaitDialog(MineTeamActivity.this);
        try {
            String requestParams = requestPageStatas(recycleCurrentPage);
            presenter.getRercomRecycleMen(Config.GET_RECOMED_RECYCLE_CALL,requestParams,Config.GET_RECOMED_RECYCLE_CODE);  //回收人
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String requestParams = requestPageStatas(wasteCurrentPage);
            presenter.getRercomWasteMen(Config.GET_WASTE_MEN_CALL,requestParams,Config.GET_RECOMED_WASTE_MEN_CODE);  //废品大人
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds {"page":{"showCount":10,"currentPage":n}}, logs the plain JSON, and returns it
     * AES-encrypted for use in the URL.
     */
    private String requestPageStatas( int currentPage) {
        JSONObject json=new JSONObject();
        JSONObject page=new JSONObject();
        page.put("showCount",10); //一次展示的条目数量
        page.put("currentPage",currentPage); //当前页码
        json.put("page",page);
        MyLog.debug("加密后的token值："+json.toString());
        return  StringUtil.toUrlAESEncrypt(json.toString());
    }

    @OnClick({R.id.back, R.id.all_order, R.id.team_account, R.id.team_waste_men, R.id.team_recycle_men})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_order:  //邀请好友
                Intent intent = new Intent(this, InviteFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.team_account:  //入账记录
                Intent intent_account = new Intent(this, AccountRecordActivity.class);
                startActivity(intent_account);
                break;
            case R.id.team_waste_men:  //废品大人
                teamWasteMen.setSelected(true);
                teamRecycleMen.setSelected(false);
                wasteORrecycle=1;
                // Emptiness is judged from the info list of the last waste response.
                if(recomedWastebean==null|| recomedWastebean.getInfo()==null||recomedWastebean.getInfo().size()==0){
                    teamEmpty.setVisibility(View.VISIBLE);
                }else{
                    teamEmpty.setVisibility(View.GONE);
                    TeamWasteAdapter teamWAsteAdapter = new TeamWasteAdapter(MineTeamActivity.this, wasteList);
                    teamRecycle.setAdapter(teamWAsteAdapter);
                }
                break;
            case R.id.team_recycle_men:  //回收人
                teamWasteMen.setSelected(false);
                teamRecycleMen.setSelected(true);
                wasteORrecycle=2;
                // Here emptiness comes from the member count in the last recycle response rather
                // than from the row list.
                if(recomedRecyclebean==null||recomedRecyclebean.getInfo().getPedlar_count()==0){
                    teamEmpty.setVisibility(View.VISIBLE);
                }else{
                    teamEmpty.setVisibility(View.GONE);
                    TeamRecycleAdapter teamRecycleAdapter = new TeamRecycleAdapter(MineTeamActivity.this, recycleLists);
                    teamRecycle.setAdapter(teamRecycleAdapter);
                }
                break;
        }
    }
    @Override
    public void getDataSuccess(String result,int where) {
        super.getDataSuccess(result,where);
        switch (where) {
            case Config.GET_RECOMED_WASTE_MEN_CODE:  //废品大人
                wasteDatas(result);
                break;
             case Config.GET_RECOMED_RECYCLE_CODE:  //回收人
                recycleDatas(result);
                break;
             case Config.GRADE_INFO_CODE:  //获取等级名称和ID
                 gradeInfoBean = BeanUtils.jsonToMyBeanClass(result, GradeInfoBean.class);
                 // The label changes only when a non-empty grade name is returned.
                 if (gradeInfoBean!=null&&!gradeInfoBean.getInfo().getGrade_name().isEmpty()){
                     teamRank.setText(gradeInfoBean.getInfo().getGrade_name());
                 }
                 break;
        }
    }
    //解析回收人数据
    private void recycleDatas(String result) {
        // Parses the response, refreshes the header totals and member count, then appends this
        // page's rows. Any exception, including a null info, is caught and printed, so the screen
        // keeps whatever was already set.
        try {
            MyLog.debug("回收人数据：" + result);
            recomedRecyclebean = BeanUtils.jsonToMyBeanClass(result, RecomedRecyclebean.class);
            if (recomedRecyclebean != null) {
                //wasteAward,wasteReturn,wasteTatolIncome,Team_waste_men,Team_recycle_men
                RecomedRecyclebean.InfoBean info = recomedRecyclebean.getInfo();
                // Totals are shown exactly as returned, with the 元 unit appended.
                wasteAward.setText("升级奖励：" + info.getTotalReward() + "元"); //累计升级奖励
                wasteReturn.setText("返佣总额：" + info.getTotalWelfare() + "元"); //累计返佣
                wasteTatolIncome.setText(info.getTotalBrokera() + "元"); //交易总额
                teamRecycleMen.setText("我的回收人（" + info.getPedlar_count() + "）"); //回收人
                //上次入账时间
                if(info.getAccount_time() !=0){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sdf.format(new Date(info.getAccount_time()));
                    String[] strings = date.split(" ");
                    String[] split = strings[0].split("-");
                    String[] split1 = strings[1].split(":");
                    teamAccountTime.setText(split[0] + "-" + split[1] + "-" + split[2] + " " + split1[0] + ":" + split1[1]); //上次入账时间
                }

                broList = info.getBroList();
                if (broList != null && broList.size()!=0) {
                    for (int i = 0; i < broList.size(); i++) {
                       // The total page count is read from row 0 on every pass, so only the first
                       // row's page object matters.
                       recycleTotalPage = broList.get(0).getPage().getTotalPage();
                        recycleLists.add(broList.get(i));
                    }
                }
                // Only the selected tab rebuilds the adapter; a response for the hidden tab just
                // extends its list for the next tab switch.
                if (wasteORrecycle == 2) {
                    int firstItemPosition = manager.findFirstVisibleItemPosition();
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    //设置回到正中间
                    // The empty panel follows the member count, as on the tab.
                    teamEmpty.setVisibility(info.getPedlar_count() == 0 ? View.VISIBLE : View.GONE);
                    TeamRecycleAdapter teamRecycleAdapter = new TeamRecycleAdapter(MineTeamActivity.this, recycleLists);
                    teamRecycle.setAdapter(teamRecycleAdapter);
                    teamRecycleAdapter.notifyDataSetChanged();
                    // The expression reduces to lastItemPosition - 3. For example, with positions
                    // 4 to 12 visible before the swap, the new adapter scrolls to 9, keeping the
                    // newly loaded rows near view.
                    teamRecycle.scrollToPosition(firstItemPosition+lastItemPosition-firstItemPosition-3);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the waste response. Unlike recycleDatas, a null or empty info list shows the empty
     * panel and leaves wasteList, the total and the tab label unchanged.
     */
    private void wasteDatas(String result) {
        try {
            MyLog.debug("废品大人数据：" + result);
            recomedWastebean = BeanUtils.jsonToMyBeanClass(result, RecomedWastebean.class);
            if (recomedWastebean != null) {
                waste = recomedWastebean.getInfo();
                if(waste==null||waste.size()==0){
                    teamEmpty.setVisibility(View.VISIBLE);
                }else{
                    for (int i = 0; i < waste.size(); i++) {
                        // The page data, total and tab label come from row 0 on each pass; the
                        // label shows the server's total result count, not the number of rows
                        // loaded.
                        RecomedWastebean.InfoBean.PageBean page = waste.get(0).getPage(); ////废品大人
                        wasteTotalPage = page.getTotalPage();
                        teamWasteMen.setText("我的废品大人（ " + page.getTotalResult() + " ）");
                        wasteList.add(waste.get(i));
                    }
                    if (wasteORrecycle == 1) {
                        int firstItemPosition = manager.findFirstVisibleItemPosition();
                        int lastItemPosition = manager.findLastVisibleItemPosition();
                        //设置回到正中间
                        teamEmpty.setVisibility(View.GONE);
                        TeamWasteAdapter teamWAsteAdapter = new TeamWasteAdapter(MineTeamActivity.this, wasteList);
                        teamRecycle.setAdapter(teamWAsteAdapter);
                        teamWAsteAdapter.notifyDataSetChanged();
                        teamRecycle.scrollToPosition(firstItemPosition+lastItemPosition-firstItemPosition-3);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void getDataFailure(String error) {
        super.getDataFailure( error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable on the static handler, including a load more
        // posted less than 500 ms earlier.
        mHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
