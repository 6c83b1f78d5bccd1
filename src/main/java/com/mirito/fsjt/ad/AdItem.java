/*
 * One ad slide: its image URL, its id and what a tap on it does. jump turns jumpType and linkType
 * into an Intent and starts it from the given context.
 */
package com.mirito.fsjt.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hualong.framework.log.Logger;
import com.mirito.fsjt.R;
import com.mirito.fsjt.data.Region;
import com.mirito.fsjt.ui.ImageViewer;
import com.mirito.fsjt.util.RequestUrlBuilder;

import java.io.Serializable;

public class AdItem implements Serializable {
    // 广告图片地址
    private String imageUrl;

    // 广告跳转类型: noJump–不跳转 browser–跳转到浏览器
    // inApp–跳转到应用内界面展示内容
    private String jumpType;

    // 广告跳转的链接地址
    private String link;

    // 广告跳转链接类型：customHtml–自定义html页面 其他–非自定义html页面
    private String linkType;

    // 广告所属的ADID
    private String id;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 广告点击后响应事件
     */
    public void jump(Context context) {
        try {
            Intent intent = null;
            // Any jumpType other than browser or inApp, including null, leaves intent null, so the
            // tap does nothing.
            if ("noJump".equals(jumpType)) {
                // 不跳转
            } else if ("browser".equals(jumpType)) {
                // A "browser" tap opens link with ACTION_VIEW, letting the system pick an app that
                // handles the URI.
                Uri uri = Uri.parse(link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if ("inApp".equals(jumpType)) {
                intent = new Intent(context, ImageViewer.class);

                String url;
                // A customHtml link is used as given. Any other linkType passes through
                // RequestUrlBuilder.buildUrl18999 first.
                if ("customHtml".equals(this.linkType)) {
                    url = link;
                } else {
                    url = RequestUrlBuilder.buildUrl18999(link);
                }
                // ImageViewer receives a Region holding the ad title string and the URL under the
                // "DATA_MODEL" extra.
                Region region = new Region(context.getString(R.string.title_ad), url);
                intent.putExtra("DATA_MODEL", region);
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from parsing, building or starting the intent is logged and swallowed,
            // so a bad ad never crashes a click.
            Logger.error("", e.getMessage(), e);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
