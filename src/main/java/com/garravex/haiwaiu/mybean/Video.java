/*
 * Holds one video entry (title, URL, author details, like and comment counts, labels) and moves it
 * between Android components as a Parcelable. An instance is filled either by the full constructor
 * or by the no-arg constructor plus setters, and read back through the getters. writeToParcel
 * flattens the fields in a fixed order, and the protected Parcel constructor reads them back in
 * exactly that order. CREATOR is the entry point Android uses to rebuild a Video, or an array of
 * them, from a Parcel. Boxed numbers go through writeValue/readValue, so a null number survives
 * the round trip.
 */
package com.garravex.haiwaiu.mybean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *@ClassName Video
 */
public class Video implements Parcelable{

  private Long id;//id
  private String spTitle;//视频标题
  private Integer spStatus;
  private Integer isDelete;//是否删除
  private Integer spSort;
  private Integer createBy;//视频作者id
  private Long createTime;//创建时间
  private Long updateBy;//更新人
  private Long updateTime;//更新时间
  private String spUrl;//视频地址
  private String spDesc;//描述
  private Integer spAuthorId;//视频作者id
  private String spAuthor;//视频作者name
  private String spAuthorHeadImg;//视频作者头像
  private Integer spZan;//点赞数目
  private String spCorverImg;//封面图片url
  private String spContent;//视频内容
  private Integer spCommentNum;//评论数量
  private VideoAuthor videoAuthor;//主播
  private Integer hasZan; //是否已经赞 -1：用户未登陆；0：表示用户已登陆，未赞；1：表示用户已登陆并已赞
  private List<String> labelList;//视频标签
  private String spLabel ;
  private Long spUserid ;

  /**
   * Assigns every argument straight to its field with no checks, so nulls pass through. The
   * labelList reference is stored as given, not copied.
   */
  public Video(Long id, String spTitle, Integer spStatus, Integer isDelete, Integer spSort, Integer createBy,
          Long createTime, Long updateBy, Long updateTime, String spUrl, String spDesc, Integer spAuthorId,
          String spAuthor, String spAuthorHeadImg, Integer spZan, String spCorverImg, String spContent,
          Integer spCommentNum, VideoAuthor videoAuthor, Integer hasZan, List<String> labelList, String spLabel,
          Long spUserid) {
      this.id = id;
      this.spTitle = spTitle;
      this.spStatus = spStatus;
      this.isDelete = isDelete;
      this.spSort = spSort;
      this.createBy = createBy;
      this.createTime = createTime;
      this.updateBy = updateBy;
      this.updateTime = updateTime;
      this.spUrl = spUrl;
      this.spDesc = spDesc;
      this.spAuthorId = spAuthorId;
      this.spAuthor = spAuthor;
      this.spAuthorHeadImg = spAuthorHeadImg;
      this.spZan = spZan;
      this.spCorverImg = spCorverImg;
      this.spContent = spContent;
      this.spCommentNum = spCommentNum;
      this.videoAuthor = videoAuthor;
      this.hasZan = hasZan;
      this.labelList = labelList;
      this.spLabel = spLabel;
      this.spUserid = spUserid;
  }

/**
 * Leaves every field null, so each getter returns null until the matching setter has run.
 */
public Video(){}

public void setId(Long id){
          this.id =id;
       }
public void setSpTitle(String spTitle){
          this.spTitle =spTitle;
       }
public void setSpStatus(Integer spStatus){
          this.spStatus =spStatus;
       }
public void setIsDelete(Integer isDelete){
          this.isDelete =isDelete;
       }
public void setSpSort(Integer spSort){
          this.spSort =spSort;
       }
public void setCreateBy(Integer createBy){
          this.createBy =createBy;
       }
public void setCreateTime(Long createTime){
          this.createTime =createTime;
       }
public void setUpdateBy(Long updateBy){
          this.updateBy =updateBy;
       }
public void setUpdateTime(Long updateTime){
          this.updateTime =updateTime;
       }
public void setSpUrl(String spUrl){
          this.spUrl =spUrl;
       }
public void setSpDesc(String spDesc){
          this.spDesc =spDesc;
       }
public void setSpAuthorId(Integer spAuthorId){
          this.spAuthorId =spAuthorId;
       }
public void setSpAuthor(String spAuthor){
          this.spAuthor =spAuthor;
       }
public void setSpAuthorHeadImg(String spAuthorHeadImg){
          this.spAuthorHeadImg =spAuthorHeadImg;
       }
public void setSpZan(Integer spZan){
          this.spZan =spZan;
       }
public void setSpCorverImg(String spCorverImg){
          this.spCorverImg =spCorverImg;
       }
public void setSpContent(String spContent){
          this.spContent =spContent;
       }
public void setSpCommentNum(Integer spCommentNum){
          this.spCommentNum =spCommentNum;
       }
public void setVideoAuthor(VideoAuthor videoAuthor){
          this.videoAuthor =videoAuthor;
       }
public void setHasZan(Integer hasZan){
          this.hasZan =hasZan;
       }
/**
 * Keeps the caller's list itself. Later changes to that list show up in getLabelList and in what
 * writeToParcel writes.
 */
public void setLabelList(List<String> labelList){
          this.labelList =labelList;
       }         
public void setSpLabel(String spLabel){
          this.spLabel =spLabel;
       }
public void setSpUserid(Long spUserid){
          this.spUserid =spUserid;
       }


public Long getId(){
          return id;
       }
public String getSpTitle(){
          return spTitle;
       }
public Integer getSpStatus(){
          return spStatus;
       }
public Integer getIsDelete(){
          return isDelete;
       }
public Integer getSpSort(){
          return spSort;
       }
public Integer getCreateBy(){
          return createBy;
       }
public Long getCreateTime(){
          return createTime;
       }
public Long getUpdateBy(){
          return updateBy;
       }
public Long getUpdateTime(){
          return updateTime;
       }
public String getSpUrl(){
          return spUrl;
       }
public String getSpDesc(){
          return spDesc;
       }

public Integer getSpAuthorId(){
          return spAuthorId;
       }

public String getSpAuthor(){
          return spAuthor;
       }

public String getSpAuthorHeadImg(){
          return spAuthorHeadImg;
       }

public Integer getSpZan(){
          return spZan;
       }

public String getSpCorverImg(){
          return spCorverImg;
       }

public String getSpContent(){
          return spContent;
       }

public Integer getSpCommentNum(){
          return spCommentNum;
       }

public VideoAuthor getVideoAuthor(){
          return videoAuthor;
       }

public Integer getHasZan(){
          return hasZan;
       }

/**
 * Returns the stored list itself, so a caller that edits it changes this Video's labels.
 */
public List<String> getLabelList(){
          return labelList;
       }         

public String getSpLabel(){
          return spLabel;
       }

public Long getSpUserid(){
          return spUserid;
       }

    /**
     * Returns 0 because the flattened form carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. Any field added, removed or moved here must
     * change the same way in Video(Parcel), or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each boxed number, including a null tag. That is
        // why nullable Integer and Long fields can round-trip while strings use plain writeString.
        dest.writeValue(this.id);
        dest.writeString(this.spTitle);
        dest.writeValue(this.spStatus);
        dest.writeValue(this.isDelete);
        dest.writeValue(this.spSort);
        dest.writeValue(this.createBy);
        dest.writeValue(this.createTime);
        dest.writeValue(this.updateBy);
        dest.writeValue(this.updateTime);
        dest.writeString(this.spUrl);
        dest.writeString(this.spDesc);
        dest.writeValue(this.spAuthorId);
        dest.writeString(this.spAuthor);
        dest.writeString(this.spAuthorHeadImg);
        dest.writeValue(this.spZan);
        dest.writeString(this.spCorverImg);
        dest.writeString(this.spContent);
        dest.writeValue(this.spCommentNum);
        // Writes the author's class name and then its own data, passing flags through. A null
        // author is written as null and comes back as null.
        dest.writeParcelable(this.videoAuthor, flags);
        dest.writeValue(this.hasZan);
        // A null list is written as length -1, which createStringArrayList turns back into null.
        dest.writeStringList(this.labelList);
        dest.writeString(this.spLabel);
        dest.writeValue(this.spUserid);
    }

    /**
     * Mirrors writeToParcel field for field. Reading even one value out of order shifts every
     * value after it.
     */
    protected Video(Parcel in) {
        // The value was written as a Long by writeValue, so readValue hands back a Long (or null)
        // and the cast holds.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.spTitle = in.readString();
        this.spStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.spSort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createBy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateBy = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.spUrl = in.readString();
        this.spDesc = in.readString();
        this.spAuthorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.spAuthor = in.readString();
        this.spAuthorHeadImg = in.readString();
        this.spZan = (Integer) in.readValue(Integer.class.getClassLoader());
        this.spCorverImg = in.readString();
        this.spContent = in.readString();
        this.spCommentNum = (Integer) in.readValue(Integer.class.getClassLoader());
        // Needs VideoAuthor's class loader to find that class and its CREATOR while unflattening.
        this.videoAuthor = in.readParcelable(VideoAuthor.class.getClassLoader());
        this.hasZan = (Integer) in.readValue(Integer.class.getClassLoader());
        // Builds a new ArrayList from the written strings, or returns null when a null list was
        // written.
        this.labelList = in.createStringArrayList();
        this.spLabel = in.readString();
        this.spUserid = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to recreate Videos. newArray lets it build
     * typed arrays of the right size.
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
