/*
 * Lets OkHttp read and write cookies through the WebView CookieManager, so HTTP calls and WebViews
 * share one cookie store for each URL.
 */
package com.norbenix.figma.network

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {

    private val webViewCookieManager = CookieManager.getInstance()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()
        cookies.forEach { cookie ->
            webViewCookieManager.setCookie(urlString, cookie.toString())
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlString = url.toString()
        val cookiesString = webViewCookieManager.getCookie(urlString)
        // getCookie returns a single "name=value; name=value" string, so each piece is parsed
        // again against the request URL, and pieces that Cookie.parse rejects are dropped.
        return if (!cookiesString.isNullOrEmpty()) {
            // Split the cookie string by semicolons and parse each cookie
            cookiesString.split(";").mapNotNull { cookieString ->
                Cookie.parse(url, cookieString)
            }
        } else {
            emptyList()
        }
    }
}
