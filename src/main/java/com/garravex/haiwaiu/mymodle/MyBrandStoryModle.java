/*
 * Fetches the first page of seven brand-story articles and wraps each one in a
 * BrandStoryItemFragment that holds its cover URL, id and host activity. It then switches to the
 * UI thread and attaches an adapter backed by that fragment list to the gallery pager. The pager
 * is given a page margin, keeps two pages each side, opens on the second item and uses a depth
 * transition.
 */
package com.garravex.haiwaiu.mymodle;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garravex.haiwaiu.mybean.AppArticle;
import com.garravex.haiwaiu.mybean.AppArticleList;
import com.garravex.haiwaiu.myui.BrandStoryItemFragment;
import com.garravex.haiwaiu.myui.DepthPageTransformer;
import com.garravex.haiwaiu.myui.GalleryViewPager;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌故事模块
 */
public class MyBrandStoryModle {

	/**
	 * Replaced on every initItemFragments call; the adapter reads this list directly for its count
	 * and items.
	 */
	private List<BrandStoryItemFragment> mItemFragments;
	// 商家品牌故事
		public void initItemFragments(final Activity mContext, final GalleryViewPager mBrandStoryViewPager, final FragmentManager mFragmentManager) {
			

			// The fresh list drops fragments from any earlier call before the request starts.
			mItemFragments = new ArrayList<BrandStoryItemFragment>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("client", "android");
			map.put("appVersion", "1.0");
			map.put("pageNo", "1");
			map.put("pageSize", "7");
			OkHttpClientManager.doPostHttpAsyn(HttpConstant.brandStoryUrl, new OkHttpClientManager.ResultCallback<AppArticleList>() {

				@Override
				public void onError(Request request, Exception e) {

				}

				@Override
				public void onResponse(AppArticleList lists) {

					// The list is filled before the UI work is posted, so the adapter sees every
					// article when it is attached.
					for (AppArticle appArticle : lists.getData()) {
						
						BrandStoryItemFragment brandStoryItemFragment = new BrandStoryItemFragment();
						brandStoryItemFragment.setImgUrl(appArticle.getArticleCoverUrl());
						brandStoryItemFragment.setId(appArticle.getId());
						brandStoryItemFragment.setMother(mContext);
						mItemFragments.add(brandStoryItemFragment);
					}
					CommentUtil.runOnUIThread(new Runnable() {
						private GalleryAdapter galleryAdapter;
						@Override
						public void run() {
							
							if (galleryAdapter == null) {
								galleryAdapter = new GalleryAdapter(mFragmentManager);
								mBrandStoryViewPager.setAdapter(galleryAdapter);
							} else {
								galleryAdapter.notifyDataSetChanged();
							}

							mBrandStoryViewPager.setPageMargin(30);
							// Two offscreen pages on each side keep the neighbours of the current
							// page alive while swiping.
							mBrandStoryViewPager.setOffscreenPageLimit(2);
							// Opening on index 1 leaves a page visible on each side of the centred
							// one.
							mBrandStoryViewPager.setCurrentItem(1);
							mBrandStoryViewPager.setPageTransformer(true, new DepthPageTransformer());
						}
					});
					
				}
			}, map);
		}
		private class GalleryAdapter extends FragmentPagerAdapter {

			public GalleryAdapter(FragmentManager fm) {
				super(fm);
			}

			@Override public BrandStoryItemFragment getItem(int position) {
				// Returns the stored fragment instance; FragmentPagerAdapter calls this only when
				// that position's fragment is not already in the FragmentManager.
				return mItemFragments.get(position);
			}

			@Override public int getCount() {
				// Reports zero while the list is null so the pager shows nothing.
				return mItemFragments == null ? 0 : mItemFragments.size();
			}

		}
}
