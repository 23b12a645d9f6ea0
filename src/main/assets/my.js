// The article page's script (WebViewUtils' template): CustomWebView.setFontSize calls setFontSize("<size>")
// with the reader's font size in px for the article text.
function setFontSize(size) {
    var content = document.querySelector('.content');
    if (content) {
        content.style.fontSize = size + 'px';
    }
}
