/*
 * Shows the signed-in user's profile as a list of seven collapsible sections, each a title over
 * label/value rows. initComponent starts a request to the user-details endpoint, and the JSON
 * reply is parsed with Gson into UserDetails. setdata then turns that into seven Data entries in
 * fixed order and hands the list to the adapter on the UI thread. The adapter's convert builds
 * each section's rows on the fly, and the item-click listener flips a section's ischous flag and
 * re-renders. The datas list and each Data's flag are the state shared by the network callback,
 * the adapter and the click handler.
 */
package com.pritalia.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.UserDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonalSettingActivity extends BaseActivity {
    ListView listview;
    BaseVoteAdapter<Data> voidAdapter;
    List<Data> datas = new ArrayList<>();
    Gson gson = new Gson();
    UserDetails userDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_personal_setting);
    }


    @Override
    protected void findWidgets() {
        // The adapter pairs the listview with the personalsetting_list row layout; convert fills
        // one row per Data and is run again for every row after notifyDataSetChanged.
        voidAdapter = new BaseVoteAdapter<Data>(PersonalSettingActivity.this, listview, R.layout.personalsetting_list) {
            @Override
            public void convert(BaseViewHolder helper, Data item) {
                helper.setText(R.id.title, item.getTitle());
                ((LinearLayout)helper.getView(R.id.linearLayout)).removeAllViews();
                // An expanded section shows its arrow turned 90 degrees and its rows; a collapsed
                // one resets the arrow to 0 and uses GONE so the hidden rows take no space.
                if(item.ischous) {
                    xuanzhuanimage((ImageView)helper.getView(R.id.image_right),90);
                    helper.getView(R.id.linearLayout).setVisibility(View.VISIBLE);
                }else{
                    xuanzhuanimage((ImageView)helper.getView(R.id.image_right),0);
                    helper.getView(R.id.linearLayout).setVisibility(View.GONE);
                }
                // Only the basic-info section is checked for the signature entry, which is drawn
                // as an image; every other key, in this section and all others, becomes a text
                // pair.
                if("基本信息".equals(item.getTitle())){
                    // Keys come out in insertion order because setdata fills LinkedHashMaps, so
                    // rows appear in the order they were put.
                    for(String key:item.getMap().keySet()){
                        if("个人电子签章".equals(key)){
                            LinearLayout linearLayout = new LinearLayout(getBaseContext());
                            LinearLayout.LayoutParams paramsc = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearLayout.setLayoutParams(paramsc);
                            TextView textView = new TextView(getBaseContext());
                            LinearLayout.LayoutParams paramst = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textView.setLayoutParams(paramst);
                            //设置四周内边距
                            textView.setPadding(0, 20, 20, 20);
                            textView.setText(key+":");

                            ImageView imageView = new ImageView(getBaseContext());
                            // The signature image is fixed at 270 by 270 pixels, also not
                            // density-scaled.
                            LinearLayout.LayoutParams paramstimage = new LinearLayout.LayoutParams(270, 270);
                            imageView.setLayoutParams(paramstimage);

                            linearLayout.addView(textView);
                            linearLayout.addView(imageView);

                            // The map value is passed as the image address, and the no-signature
                            // picture is given for both fallback arguments. The key always exists
                            // here, since it comes from keySet, so the "-" default is not reached.
                            helper.setImageByUrl(imageView, item.getMap().getOrDefault(key,"-"),R.mipmap.nosignaturepic, R.mipmap.nosignaturepic);
                            ((LinearLayout)helper.getView(R.id.linearLayout)).addView(linearLayout);
                        }else {
                            LinearLayout linearLayout = new LinearLayout(getBaseContext());
                            LinearLayout.LayoutParams paramsc = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearLayout.setLayoutParams(paramsc);
                            TextView textViewr = new TextView(getBaseContext());
                            LinearLayout.LayoutParams paramr = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textViewr.setLayoutParams(paramr);
                            //设置四周内边距
                            textViewr.setPadding(0, 20, 20, 20);
                            textViewr.setText(key+":");

                            TextView textViewl = new TextView(getBaseContext());
                            LinearLayout.LayoutParams paraml = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textViewl.setLayoutParams(paraml);
                            textViewl.setPadding(10, 20, 20, 20);
                            // getOrDefault keeps a key that is mapped to null, so the null check
                            // is what catches absent fields. For example, a null getSex() value
                            // gives null here and the row shows "-", as does an empty string.
                            if(item.getMap().getOrDefault(key,"")!=null&&!"".equals(item.getMap().getOrDefault(key,""))){
                                textViewl.setText(item.getMap().getOrDefault(key,"-"));
                            }else{
                                textViewl.setText("-");
                            }


                            linearLayout.addView(textViewr);
                            linearLayout.addView(textViewl);
                            ((LinearLayout)helper.getView(R.id.linearLayout)).addView(linearLayout);
                        }
                    }
                }else{
                    // Non-basic sections treat every entry the same way: a "label:" cell followed
                    // by the value, or "-" when it is null or empty.
                    for(String key:item.getMap().keySet()){
                            LinearLayout linearLayout = new LinearLayout(getBaseContext());
                            LinearLayout.LayoutParams paramsc = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearLayout.setLayoutParams(paramsc);
                            TextView textViewr = new TextView(getBaseContext());
                            LinearLayout.LayoutParams paramr = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textViewr.setLayoutParams(paramr);
                            //设置四周内边距
                            textViewr.setPadding(0, 20, 20, 20);
                            textViewr.setText(key+":");

                            TextView textViewl = new TextView(getBaseContext());
                            LinearLayout.LayoutParams paraml = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textViewl.setLayoutParams(paraml);
                            textViewl.setPadding(10, 20, 20, 20);
                            if(item.getMap().getOrDefault(key,"")!=null&&!"".equals(item.getMap().getOrDefault(key,""))){
                                textViewl.setText(item.getMap().getOrDefault(key,"-"));
                            }else{
                                textViewl.setText("-");
                            }


                            linearLayout.addView(textViewr);
                            linearLayout.addView(textViewl);
                            ((LinearLayout)helper.getView(R.id.linearLayout)).addView(linearLayout);
                    }
                }
            }
        };
        listview.setAdapter(voidAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the flag on the Data object itself and then notifying makes convert
                // redraw every row, which rotates the arrow and shows or hides this section's
                // rows.
                voidAdapter.getItem(position).setIschous(!voidAdapter.getItem(position).ischous);
                voidAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels by multiplying by the display density, for
     * example 10 dp at density 2.0 gives 20. It returns -1 when the context is null, so callers
     * must treat a negative result as no value.
     */
    public float dpToPx(Context context, float dp) {
        if (context == null) {
            return -1;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }
    /**
     * Each call takes the arrow bitmap from resources and makes a new rotated copy by du degrees
     * with filtering on, so rotation is absolute rather than added to the view's current angle.
     * With 0 the copy is unrotated.
     */
    public void xuanzhuanimage(ImageView imageView,int du) {
        Matrix m = new Matrix();
        m.setRotate(du);
        // The cast requires the arrow resource to be a bitmap drawable; any other drawable type
        // would throw a ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_right_arrow_s)).getBitmap();
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        imageView.setImageBitmap(bitmap1);
    }



    @Override
    protected void initComponent() {
        getdata();
    }

    private void getdata() {
        // The user id goes both into the request map and onto the end of the path.
        Map<String,String> maps=new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        // The callbacks are handled as if they may run off the UI thread: the failure toast and
        // the adapter update are both posted through runOnUiThread.
        OkhttpUtils.getInstance(this).getList(
                "organizationService/user/findByUserDetails/"+ NewPreferManager.getId(),
                maps, new OkhttpUtils.onCallBack() {
                    @Override
                    public void onFaild(Exception e) {
                        Log.e("个人信息","user details request failed",e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PersonalSettingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.e("个人信息","user details received");
                        try{
                            // setdata runs inside this try block, so a malformed body, or a reply
                            // whose getData() is null, is caught and logged and leaves the list
                            // unchanged.
                            UserDetails userDetails=gson.fromJson(json, UserDetails.class);
                            setdata(userDetails);
                        }catch(Exception e){
                            Log.e("个人信息","user details parse failed",e);
                        }
                    }

                });
    }

    /**
     * The loop with a switch on 0 to 6 adds exactly seven sections in a fixed order, and each one
     * starts collapsed. This runs on the callback's thread, and only the adapter update below is
     * moved to the UI thread.
     */
    public void setdata(UserDetails userDetails){
        for(int i = 0; i < 7; i++){
            Data data=new Data();
            switch(i){
                case 0:
                    data.setTitle("基本信息");
                    data.setIschous(false);
                    // Put order is display order; putting an existing label again would replace
                    // its value but keep its first position.
                    Map<String,String> map=new LinkedHashMap<>();
                    map.put("工号",userDetails.getData().getWorkNumber());
                    map.put("姓名",userDetails.getData().getUserName());
                    map.put("性别",userDetails.getData().getSex());
                    map.put("年龄",userDetails.getData().getUserAge());
                    map.put("民族",userDetails.getData().getNation());
                    map.put("政治面貌",userDetails.getData().getPoliticsStatus());
                    map.put("籍贯",userDetails.getData().getNativePlace());
                    map.put("婚否",userDetails.getData().getMaritalStatus());
                    map.put("户籍性质",userDetails.getData().getHouseholdNature());
                    map.put("出生时间",userDetails.getData().getBirthDate());
                    map.put("文化程度",userDetails.getData().getEducation());
                    map.put("血型",userDetails.getData().getBloodType());
                    map.put("身份证号",userDetails.getData().getUserCode());
                    map.put("银行卡号",userDetails.getData().getBankCardNo());
                    map.put("党支部",userDetails.getData().getParty_masses());
                    map.put("党群岗位",userDetails.getData().getPartyPosition());
                    map.put("用工类型",userDetails.getData().getTypeOfEmployment());
                    map.put("三支队伍",userDetails.getData().getThreeTeams());
                    map.put("一二三线",userDetails.getData().getWorkLine());
                    // convert finds the signature row by this exact label, so the two strings must
                    // stay identical or the signature is shown as plain text.
                    map.put("个人电子签章",userDetails.getData().getSignaturePic());
                    data.setMap(map);
                    datas.add(data);
                    break;
                case 1:
                    data.setTitle("岗位信息");
                    data.setIschous(false);
                    Map<String,String> map1=new LinkedHashMap<>();
                    map1.put("所在组织",userDetails.getData().getHierarchy());
                    map1.put("待遇(职级)",userDetails.getData().getPositionLevelName());
                    map1.put("职位(岗位)",userDetails.getData().getPositionName());
                    map1.put("职务",userDetails.getData().getDutiesName());
                    data.setMap(map1);
                    datas.add(data);
                    break;
                case 2:
                    data.setTitle("工作信息");
                    data.setIschous(false);
                    Map<String,String> map2=new LinkedHashMap<>();
                    map2.put("参加工作时间",userDetails.getData().getWorkTime());
                    map2.put("司龄",userDetails.getData().getWorkingYears());
                    map2.put("来本企业时间（合同工）",userDetails.getData().getRegularEmpTime());
                    map2.put("以劳务工身份来本企业时间",userDetails.getData().getDayLaborerTime());
                    map2.put("合同签订时间",userDetails.getData().getDateOfConcart());
                    map2.put("合同有效期限",userDetails.getData().getContractLife());
                    map2.put("合同到期时间",userDetails.getData().getContractDeadline());
                    map2.put("参军时间",userDetails.getData().getJoinArmyDate());
                    map2.put("退役时间",userDetails.getData().getLeaveArmyDate());
                    data.setMap(map2);
                    datas.add(data);
                    break;
                case 3:
                    data.setTitle("专业技术信息");
                    data.setIschous(false);
                    Map<String,String> map3=new LinkedHashMap<>();
                    map3.put("职称资格",userDetails.getData().getProfessionalTitleQualification());
                    map3.put("职业资格",userDetails.getData().getOccupationalQualifications());
                    map3.put("技能等级",userDetails.getData().getSkillLevel());
                    map3.put("工种",userDetails.getData().getTypeOfWork());
                    data.setMap(map3);
                    datas.add(data);
                    break;
                case 4:
                    data.setTitle("学习教育信息");
                    data.setIschous(false);
                    Map<String,String> map4=new LinkedHashMap<>();
                    map4.put("原始学历",userDetails.getData().getInitialEducation());
                    map4.put("原始毕业时间",userDetails.getData().getInitialGraduationDate());
                    map4.put("原始毕业学校",userDetails.getData().getInitialSchoolOfGraduation());
                    map4.put("原始专业",userDetails.getData().getInitialMajor());
                    map4.put("后续学历",userDetails.getData().getFinalEducation());
                    map4.put("后续毕业时间",userDetails.getData().getFinalGraduationDate());
                    map4.put("后续专业学校",userDetails.getData().getFinalSchoolOfGraduation());
                    map4.put("后续专业",userDetails.getData().getFinalMajor());
                    data.setMap(map4);
                    datas.add(data);
                    break;
                case 5:
                    data.setTitle("通讯信息");
                    data.setIschous(false);
                    Map<String,String> map5=new LinkedHashMap<>();
                    map5.put("身份证住址",userDetails.getData().getAddressOfIdentityCard());
                    map5.put("现家庭住宅",userDetails.getData().getAddressOfHome());
                    map5.put("联系电话",userDetails.getData().getPhone());
                    map5.put("QQ号码",userDetails.getData().getQqNumber());
                    map5.put("邮箱",userDetails.getData().getUserMail());
                    map5.put("邮箱密码",userDetails.getData().getMailPassword());
                    map5.put("紧急联系人姓名",userDetails.getData().getEmergencyContact());
                    map5.put("紧急联系人电话",userDetails.getData().getEmergencyContactPhone());
                    data.setMap(map5);
                    datas.add(data);
                    break;
                case 6:
                    data.setTitle("办公设备");
                    data.setIschous(false);
                    Map<String,String> map6=new LinkedHashMap<>();
                    map6.put("办公设备类型",userDetails.getData().getTypeOfDevice());
                    map6.put("办公设备位置",userDetails.getData().getLocaltionOfDevice());
                    map6.put("IP地址",userDetails.getData().getIpAddress());
                    map6.put("MAC地址",userDetails.getData().getMacAddress());
                    data.setMap(map6);
                    datas.add(data);
                    break;
            }
        }
        // The adapter must be touched on the UI thread, so the finished list is handed over only
        // from here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                voidAdapter.setDatas(datas);
            }
        });
    }

    /**
     * A Data is one list section: a title, a label-to-value map in display order, and ischous, the
     * expanded flag that the click listener flips and convert reads.
     */
    public class Data{
        public boolean ischous;
        public boolean isIschous() {
            return ischous;
        }

        public void setIschous(boolean ischous) {
            this.ischous = ischous;
        }

        public String title;

        public Map<String, String> getMap() {
            return map;
        }

        public void setMap(Map<String, String> map) {
            this.map = map;
        }

        public Map<String,String> map;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String type;
    }

}
