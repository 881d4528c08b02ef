/*
 * Carries one record of user, room and stream fields and passes it between Android components as a
 * Parcelable. writeToParcel writes all eighteen fields in a fixed order, and the Parcel
 * constructor, called through CREATOR, reads them back in that same order. Java drops the default
 * constructor once one is declared, so new LiveBean(Parcel) is the only way to build one here.
 */
package com.dl.ling.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveBean implements Parcelable {

    int id;
    String user_nicename;
    /**
     * nicename and niceName are two separate fields differing only in case, each with its own
     * accessors and its own slot in the parcel.
     */
    String nicename;
    String room_nicename;
    int sex;
    String signature;
    String city;
    /**
     * isRecommend and recommend are also distinct ints, parceled at adjacent positions.
     */
    int isRecommend;
    int recommend;
    int fans;
    String avatar;
    int islive;
    int watchNumber;
    String stream;
    String pic;

    String niceName;
    int roomNumber;
    int recommendNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRoom_nicename() {
        return room_nicename;
    }

    public void setRoom_nicename(String room_nicename) {
        this.room_nicename = room_nicename;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getNicename() {
        return nicename;
    }

    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public void setRecommendNumber(int recommendNumber) {
        this.recommendNumber = recommendNumber;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.user_nicename);
        dest.writeString(this.nicename);
        dest.writeString(this.room_nicename);
        dest.writeInt(this.sex);
        dest.writeString(this.signature);
        dest.writeString(this.city);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.recommend);
        dest.writeInt(this.fans);
        dest.writeString(this.avatar);
        dest.writeInt(this.islive);
        dest.writeInt(this.watchNumber);
        dest.writeString(this.stream);
        dest.writeString(this.pic);
        dest.writeString(this.niceName);
        dest.writeInt(this.roomNumber);
        dest.writeInt(this.recommendNumber);
    }

    /**
     * Required by Parcelable: Android uses this static CREATOR to rebuild instances and arrays;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel source) {
            return new LiveBean(source);
        }

        @Override
        public LiveBean[] newArray(int size) {
            return new LiveBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, from id first to recommendNumber
     * last.
     */
    public LiveBean(Parcel in) {
        this.id = in.readInt();
        this.user_nicename = in.readString();
        this.nicename = in.readString();
        this.room_nicename = in.readString();
        this.sex = in.readInt();
        this.signature = in.readString();
        this.city = in.readString();
        this.isRecommend = in.readInt();
        this.recommend = in.readInt();
        this.fans = in.readInt();
        this.avatar = in.readString();
        this.islive = in.readInt();
        this.watchNumber = in.readInt();
        this.stream = in.readString();
        this.pic = in.readString();
        this.niceName = in.readString();
        this.roomNumber = in.readInt();
        this.recommendNumber = in.readInt();
    }
}
