/*
 * Login result made of an authorization string and optional seller and member records, all passed
 * between Android components as Parcelables. Each class writes its fields in writeToParcel and
 * reads them back in its Parcel constructor in the same order and with matching types, and its
 * CREATOR hands a Parcel to that constructor; adding, removing or reordering a field on one side
 * only shifts every later read.
 */
package com.nortenix.frame.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description : 登录信息
 */
public class LoginInfo  implements Parcelable {

    public String authorization;

    public SellerBean seller;

    public MemberBean member;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorization);
        // writeParcelable records the nested object's class name before its fields, and writes a
        // null marker when seller or member is null, so either may be absent.
        dest.writeParcelable(this.seller, flags);
        dest.writeParcelable(this.member, flags);
    }

    public LoginInfo() {
    }

    public LoginInfo(Parcel in) {
        this.authorization = in.readString();
        // readParcelable needs a class loader that can find the nested class, so the bean's own
        // loader is passed; the reads follow the seller-then-member order of writeToParcel.
        this.seller = in.readParcelable(SellerBean.class.getClassLoader());
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild LoginInfo objects, so it
     * must stay public static final.
     */
    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    /**
     * Seller record carrying an id and mobile, parcelled as two strings in that order.
     */
    public static class SellerBean implements Parcelable {
        /**
         * id : string
         * mobile : string
         */

        public String id;

        public String mobile;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.mobile);
        }

        public SellerBean() {
        }

        public SellerBean(Parcel in) {
            this.id = in.readString();
            this.mobile = in.readString();
        }

        public static final Parcelable.Creator<SellerBean> CREATOR = new Parcelable.Creator<SellerBean>() {
            @Override
            public SellerBean createFromParcel(Parcel source) {
                return new SellerBean(source);
            }

            @Override
            public SellerBean[] newArray(int size) {
                return new SellerBean[size];
            }
        };
    }

    /**
     * Member profile mixing strings with two doubles, an int and a boolean, so the write and read
     * sequences must keep each type at the same position.
     */
    public static class MemberBean implements Parcelable {

        /**
         * avatar : string
         * balance : 0
         * commission : 0
         * createDate : string
         * id : string
         * integrate : 0
         * inviteCode : string
         * location : string
         * memberRankId : string
         * memberRankName : string
         * mobile : string
         * nickname : string
         * parentId : string
         * parentNickname : string
         * password : string
         * paymentPassword : string
         * rankImage : string
         * status : true
         */

        public String avatar;

        public double balance;

        public double commission;

        public String createDate;

        public String id;

        public int integrate;

        public String inviteCode;

        public String location;

        public String memberRankId;

        public String memberRankName;

        public String mobile;

        public String nickname;

        public String parentId;

        public String parentNickname;

        public String password;

        public String paymentPassword;

        public String rankImage;

        public boolean status;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeDouble(this.balance);
            dest.writeDouble(this.commission);
            dest.writeString(this.createDate);
            dest.writeString(this.id);
            dest.writeInt(this.integrate);
            dest.writeString(this.inviteCode);
            dest.writeString(this.location);
            dest.writeString(this.memberRankId);
            dest.writeString(this.memberRankName);
            dest.writeString(this.mobile);
            dest.writeString(this.nickname);
            dest.writeString(this.parentId);
            dest.writeString(this.parentNickname);
            dest.writeString(this.password);
            dest.writeString(this.paymentPassword);
            dest.writeString(this.rankImage);
            // status is stored as a byte, 1 for true and 0 for false, and turned back into a
            // boolean by the non-zero test in the Parcel constructor.
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        }

        public MemberBean() {
        }

        /**
         * Reads the eighteen fields in the sequence writeToParcel writes them, for example the two
         * doubles right after avatar and the int right after id.
         */
        public MemberBean(Parcel in) {
            this.avatar = in.readString();
            this.balance = in.readDouble();
            this.commission = in.readDouble();
            this.createDate = in.readString();
            this.id = in.readString();
            this.integrate = in.readInt();
            this.inviteCode = in.readString();
            this.location = in.readString();
            this.memberRankId = in.readString();
            this.memberRankName = in.readString();
            this.mobile = in.readString();
            this.nickname = in.readString();
            this.parentId = in.readString();
            this.parentNickname = in.readString();
            this.password = in.readString();
            this.paymentPassword = in.readString();
            this.rankImage = in.readString();
            // Any non-zero byte counts as true, so a value written as 1 comes back as true.
            this.status = in.readByte() != 0;
        }

        /**
         * Creator here is the nested Parcelable.Creator type, inherited as a member name, so it is
         * the same type as the fully qualified form in the other classes.
         */
        public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel source) {
                return new MemberBean(source);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };
    }
}
