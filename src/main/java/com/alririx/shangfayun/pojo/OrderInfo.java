package com.alririx.shangfayun.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * "XztjUid": ,"Number": "2k58ncWTS", "Time": "2015/9/1 18:30:57",
 * "Make": "1:线上咨询;2:电话咨询;3:线上调解;4:视频调解;5:当面调解;6:委托调解;7:线下仲裁;",
 * "Uid": 36,"LawyerID": 0, "TypeName": "人民调解", "Type": 105, "AddTime": "2015/9/1 18:30:57",
 * "Contents": "3cd76f61e3d32e1782835dfebeb714fe.jpg;46583ed9c7ed698f9ffb6f7b3511bd55.jpg;|||||||起诉的标的有房产证复印件，有证据吗",
 * "ID": 1300001000070237, "LawyerName": "", "Stat": 9, "mStatName": "待受理","TjType": 1,
 * "Sqr": [ {"sex": null,"nation": null,"birthday": "","job": null,
 * "mobile2": null,"idcard": null,"address": null,"cols": 1,"filename": ""}, {"name": null,
 * "sex": null,"nation": null,"birthday": "","job": null,"mobile": null,"mobile2": null,"idcard": null,
 * "address": null,"cols": 0,"filename": ""} ],
 * "Bsqr": [ {"name": null,"sex": null,"nation": null,"birthday": "","job": null,"mobile": null,
 * "mobile2": null,"idcard": null,"address": null,"cols": 0,"filename": ""} ]
 * "XzList":[
 * {
 * "ID": 1,
 * "O_name": "社区名称",
 * "O_address": "单位地址",
 * "Uid": 36
 * },
 */
public class OrderInfo implements Serializable {
    /**
     * The sample ID exceeds the int range, so the field is a long.
     */
    public long ID;

    public int Uid;// 27,
    public int LawyerID;// 0,
    public String TypeName;// 人民调解
    public String AddTime;// 2015/10/15 15:53:14,
    public String Contents;// 申请法官回避,
    public int Stat;// 1,
    public String mStatName;
    public String LawyerMobile;

    // 第一个
    public int Type;// 105
    public int TjType;// 社区1 乡镇2

    // 人民调解  使用
    public MediatePersonInfo[] Sqr;
    public MediatePersonInfo[] Bsqr;

    public String LawyerName;
    public String Number;
    public String Time; // 接案时间
    public String Make;// 副标题
    public String Remark;
    public String XztjUid;
    public String TjAddress;
    public String FinishTime; // 办结时间日期
    public List<OrderFile> FileList;
    public MediationCommittee[] XzList;

    /**
     * Collects the FilePath of each FileList entry in order, or returns an empty array when
     * FileList is null.
     */
    public String[] getFilePath() {
        if (FileList == null) {
            return new String[0];
        }
        String[] sArr = new String[FileList.size()];
        for (int i = 0; i < sArr.length; i++) {
            sArr[i] = FileList.get(i).FilePath;
        }
        return sArr;
    }

    /**
     * Only types 105 and 107 look for the user's mobile among the applicants first and then the
     * respondents. If neither matches, the mobile itself is returned.
     */
    public String getDisplayName() {
        switch (Type) {
            case 105://人民调解
            case 107://行政调解
                if (Sqr != null) {
                    for (MediatePersonInfo ele : Sqr) {
                        // Both AppGlobal.mUser and each array element must be non-null here.
                        if (ele.mobile != null && ele.mobile.equals(AppGlobal.mUser.Mobile)) {
                            return "申请人-" + ele.name;
                        }
                    }
                }
                if (Bsqr != null) {
                    for (MediatePersonInfo ele : Bsqr) {
                        if (ele.mobile != null && ele.mobile.equals(AppGlobal.mUser.Mobile)) {
                            return "被申请人-" + ele.name;
                        }
                    }
                }
                break;
            default:
                return "非调解用户";
        }
        return AppGlobal.mUser.Mobile;
    }

    /**
     * Both 9 and 10 mean waiting for acceptance. Any unlisted code, including 0, is shown as in
     * progress.
     */
    public String getStatName() {
        switch (Stat) {
            case 1:// 已完成
                return "已完成";
            case 2:// 待评价
                return "待评价";
            case 9:
            case 10: // 待受理
                return "待受理";
            case -1:// 已撤销
                return "已撤销";
            case -2:
                return "已退回";
            default:
                return "进行中";
        }
    }

    /**
     * Unknown types return an empty string, not null.
     */
    public String getTypeName() {
        switch (Type) {
            case 104:
                return "打官司";
            case 102:
                return "代书服务";
            case 103:
                return "法律顾问";
            case 105:
                return "人民调解";
            case 107:
                return "行政调解";
            case 106:
                return "免费咨询";
        }
        return "";
    }
}
