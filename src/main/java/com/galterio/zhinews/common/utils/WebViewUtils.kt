/*
 * Wraps an HTML fragment in a full page for a WebView, adding a fixed stylesheet, a script asset
 * and an onload script. The script replaces each video with a tappable poster and makes images
 * tappable, reporting taps to a window.callNative object. setWebViewText builds the page string.
 * The private helper supplies the trailing script, which runs only after the page has loaded.
 */
package com.galterio.zhinews.common.utils

object WebViewUtils {

    /**
     * The content goes inside a div with class content, between the prefix and suffix, and is not
     * escaped, so any markup or scripts in it stay active. Example: "<p>hi</p>" becomes the head
     * block, then <body><div class='content'><p>hi</p></div></body>, then the script, then
     * </html>.
     */
    fun setWebViewText(content: String?): String {
        val result = StringBuilder()
        // A null content is appended as the text "null" by StringBuilder, so callers get a page
        // showing that word rather than an empty body.
        result.append(content)
        // Inserting the prefix at index 0 after the append gives the same order as prefix plus
        // content. The stylesheet removes default margins, gives paragraphs and blocks a 30px line
        // height, and caps images and iframes at full width. It also makes each video transparent
        // and places it beneath other content, so the poster the script adds is what the reader
        // sees.
        result.insert(0, "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\" http-equiv=\"content-type\" content=\"text/html\" />\n" +
                "    <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1,\n" +
                "    user-scalable=no, width=device-width\"/>\n" +
                "    <style>       body,div,dl,dt,dd,ul,ol,li,h1,h2,h3,h4,h5,h6,pre,code,form,fieldset,legend,input,textarea,p,blockquote,th,td,hr,button,article,aside,details,figcaption,figure,footer,header,hgroup,menu,nav,section{margin:0;padding:0}       p{\n" +
                "            word-wrap : break-word;\n" +
                "            max-height: none!important;\n" +
                "            line-height: 30px !important;\n" +
                "        }\n" +
                "       img{\n" +
                "           max-width: 100%!important;\n" +
                "           display: block;\n" +
                "           height: auto!important;\n" +
                "           border-radius: 8px;\n" +
                "           margin: 0px 0px 8px 0px !important;\n" +
                "       }\n" +
                "       iframe{\n" +
                "           max-width: 100%!important;\n" +
                "           margin: 0 auto!important;\n" +
                "       }\n" +
                "       video{\n" +
                "           max-width:100%;\n" +
                "           position: absolute;\n" +
                "           z-index: -1;\n" +
                "           opacity: 0;\n" +
                "       }\n" +
                "       section,div{\n" +
                "          max-width:100%!important;\n" +
                "          line-height: 30px !important;\n" +
                "        }\n" +
                "       .imagenote{\n" +
                "           margin-bottom: 20px !important;\n" +
                "       }\n" +
                "        video::-internal-media-controls-download-button { \n" +
                "display:none; \n" +
                "}\n" +
                "\n" +
                "video::-webkit-media-controls-enclosure { \n" +
                "overflow:hidden; \n" +
                "}\n" +
                "\n" +
                "video::-webkit-media-controls-panel { \n" +
                "width: calc(100%); \n" +
                "}\n" +
                ".content{width: 100%;overflow: hidden;text-align: justify;text-justify: inter-ideograph; padding-top: 15px;}\n" +
                "    </style>\n" +
                "    \n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/my.js\" ></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div class='content'>")
        // The script is placed after </body> but before </html>, and it waits for window.onload,
        // so it sees the fully parsed content.
        result.append("</div>\n" +
                "</body>\n" + getJSCodeToHandlerImageAndVideo() + "</html>")
        return result.toString()
    }

    /**
     * delUrlParam removes the first query parameter whose name equals ref. Example:
     * "v?autoplay=1&id=5" with ref autoplay splits into base "v" and ["autoplay=1","id=5"], drops
     * index 0, and returns "v?id=5". A URL that lacks the text ref is returned unchanged. Iframes
     * lose their allow attribute and their autoplay and full parameters. Each video loses autoplay
     * and gets a sibling div holding its poster image and a centred play icon. Both images carry
     * video_src, which is the video src or, when that is empty, its first source src. They also
     * carry video_duration, which is empty when missing.
     */
    private fun getJSCodeToHandlerImageAndVideo(): String {
        // Both poster images have class playVideo. Tapping either passes its video_src and
        // video_duration to callNative.openVideo. All other images are collected after the posters
        // exist, so they are excluded. Their URLs are gathered in arrImage in document order, and
        // tapping image i passes i, its src and the whole list to callNative.openImage. The list
        // is also sent once through callNative.getImages. callNative must exist on window, or
        // these calls throw. Every image that fails to load switches to the loading asset.
        return "<script>\n" +
                "\t\twindow.onload = function() {\n" +
                "\t\t\tvar jsUrlHelper = {\n" +
                "\t\t\t\tdelUrlParam: function(url, ref) {\n" +
                "\t\t\t\t\t// 如果不包括此参数\n" +
                "\t\t\t\t\tif (url.indexOf(ref) == -1)\n" +
                "\t\t\t\t\t\treturn url;\n" +
                "\t\t\t\t\tvar arr_url = url.split('?');\n" +
                "\t\t\t\t\tvar base = arr_url[0];\n" +
                "\t\t\t\t\tvar arr_param = arr_url[1].split('&');\n" +
                "\t\t\t\t\tvar index = -1;\n" +
                "\t\t\t\t\tfor (i = 0; i < arr_param.length; i++) {\n" +
                "\t\t\t\t\t\tvar paired = arr_param[i].split('=');\n" +
                "\t\t\t\t\t\tif (paired[0] == ref) {\n" +
                "\t\t\t\t\t\t\tindex = i;\n" +
                "\t\t\t\t\t\t\tbreak;\n" +
                "\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t}\n" +
                "\n" +
                "\t\t\t\t\tif (index == -1) {\n" +
                "\t\t\t\t\t\treturn url;\n" +
                "\t\t\t\t\t} else {\n" +
                "\t\t\t\t\t\tarr_param.splice(index, 1);\n" +
                "\t\t\t\t\t\treturn base + \"?\" + arr_param.join('&');\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t}\n" +
                "\t\t\t};\n" +
                "\n" +
                "\t\t\tvar aVideo = document.getElementsByTagName('video');\n" +
                "\t\t\tvar aIframe = document.getElementsByTagName('iframe');\n" +
                "\t\t\tfor (let i = 0; i < aIframe.length; i++) {\n" +
                "\t\t\t\taIframe[i].removeAttribute('allow');\n" +
                "\t\t\t\taIframe[i].src = jsUrlHelper.delUrlParam(aIframe[i].src, 'autoplay');\n" +
                "\t\t\t\taIframe[i].src = jsUrlHelper.delUrlParam(aIframe[i].src, 'full');\n" +
                "\t\t\t\t//console.log(aIframe[i].src);\n" +
                "\t\t\t}\n" +
                "\n" +
                "\t\t\tvar len = aVideo.length;\n" +
                "\t\t\t//console.log(len);\n" +
                "\t\t\tfor (var i = 0; i < len; i++) {\n" +
                "\t\t\t\tvar parent = aVideo[i].parentNode;\n" +
                "\t\t\t\taVideo[i].removeAttribute('autoplay');\n" +
                "\t\t\t\tvar oDiv = document.createElement('div');\n" +
                "\t\t\t\toDiv.style.position = \"relative\";\n" +
                "\t\t\t\tvar oImg = document.createElement('img');\n" +
                "\t\t\t\tvar imgIcon = document.createElement('img'); //创建一个标签\n" +
                "\t\t\t\toImg.setAttribute('src', aVideo[i].poster);\n" +
                "\t\t\t\toImg.className = 'playVideo';\n" +
                "\t\t\t\t//给img添加 时长 视频地址\n" +
                "\t\t\t\tif (aVideo[i].getAttribute('duration') != undefined) {\n" +
                "\t\t\t\t\toImg.setAttribute('video_duration', aVideo[i].getAttribute('duration'));\n" +
                "\t\t\t\t\timgIcon.setAttribute('video_duration', aVideo[i].getAttribute('duration'));\n" +
                "\t\t\t\t} else {\n" +
                "\t\t\t\t\toImg.setAttribute('video_duration', '');\n" +
                "\t\t\t\t\timgIcon.setAttribute('video_duration', '');\n" +
                "\t\t\t\t}\n" +
                "\t\t\t\tvar videoSrc = aVideo[i].src == '' ?aVideo[i].querySelector('source').src : aVideo[i].src;\n" +
                "\t\t\t\toImg.setAttribute('video_src', videoSrc);\n" +
                "\t\t\t\timgIcon.setAttribute('video_src', videoSrc);\n" +
                "\t\t\t\toDiv.appendChild(oImg);\n" +
                "\t\t\t\timgIcon.setAttribute('src', 'file:///android_asset/ic_html_bofang.png');\n" +
                "\t\t\t\timgIcon.className = 'playVideo';\n" +
                "\t\t\t\timgIcon.style.width = '10%';\n" +
                "\t\t\t\timgIcon.style.position = \"absolute\";\n" +
                "\t\t\t\timgIcon.style.top = \"50%\";\n" +
                "\t\t\t\timgIcon.style.left = \"50%\";\n" +
                "\t\t\t\timgIcon.style.transform = \"translate(-50%, -50%)\";\n" +
                "\t\t\t\toDiv.appendChild(imgIcon);\n" +
                "\t\t\t\t//不隐藏 置于底层\n" +
                "\t\t\t\tparent.appendChild(oDiv);\n" +
                "\t\t\t}\n" +
                "\n" +
                "\t\t\t//需要点击播放的图片\n" +
                "\t\t\tvar btnPlayVideo = document.getElementsByClassName('playVideo');\n" +
                "\t\t\tfor (var i = 0; i < btnPlayVideo.length; i++) {\n" +
                "\t\t\t\t\tbtnPlayVideo[i].onerror='file:///android_asset/ic_html_loading.png';\n" +
                "\t\t\t\tbtnPlayVideo[i].onclick = function(ev) {\n" +
                "\t\t\t\t\tvar currentSrc = this.getAttribute('video_src');\n" +
                "\t\t\t\t\tif(typeof currentSrc==undefined){ currentSrc=this.firstChild.getAttribute('source_src');} \t\t\t\t" +
                "\tvar currentDur = this.getAttribute('video_duration');\n" +
                "\t\t\t\t\tconsole.log(currentSrc + \"::\" + currentDur);\n" +
                "\t\t\t\t\twindow.callNative.openVideo(currentSrc,currentDur);\n" +
                "\t\t\t\t}\n" +
                "\t\t\t}\n" +
                "\n" +
                "\t\t\t//需要点击放大的图片\n" +
                "\t\t\tvar aImg = document.querySelectorAll(\"img:not(.playVideo)\");\n" +
                "\t\t\tvar arrImage = [];\n" +
                "\t\t\tfor (var i = 0; i < aImg.length; i++) {\n" +
                "\t\t\t\t\taImg[i].onerror='file:///android_asset/ic_html_loading.png';\n" +
                "\t\t\t\tarrImage.push(aImg[i].src);\n" +
                "\t\t\t\t(function(i){\n" +
                "\t\t\t\t\taImg[i].onclick = function(ev) {\n" +
                "\t\t\t\t\t\tvar src = this.getAttribute('src');\n" +
                "\t\t\t\t\t\t//console.log(src+\"：：\"+i);\n" +
                "\t\t\t\t\t\twindow.callNative.openImage(i, src,arrImage);\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t})(i)\n" +
                "\t\t\t}\n" +
                "\t\t\t\n" +
                "\t\t\twindow.callNative.getImages(arrImage);\n" +
                "\t\t\t//console.log(arrImage);\n" +
                "\t\t\tvar allImg = document.querySelectorAll(\"img\");\n" +
                "\t\t\tfor (var i = 0; i < allImg.length; i++) {\n" +
                "\t\t\t\tallImg[i].onerror = function() {\n" +
                "\t\t\t\t\tthis.src =\n" +
                "\t\t\t\t\t\t'file:///android_asset/ic_html_loading.png'\n" +
                "\t\t\t\t};\n" +
                "\t\t\t}\n" +
                "\t\t}\n" +
                "\t</script>";
    }
}
