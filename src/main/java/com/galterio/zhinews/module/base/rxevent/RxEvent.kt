/*
 * An event object posted on an RxBus. It holds a required key string plus optional fields. Each
 * secondary constructor sets one field, or a pair of fields, and leaves the rest at their
 * defaults, so a receiver reads only the fields its key implies.
 */
package com.galterio.zhinews.module.base.rxevent

import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.jpush.bean.JpushMessageBean

class RxEvent(var key: String){
    var id:String? = ""
    var homeMenuBean: HomeMenuBean? = null
    var new:NewsBean? = null
    var type: Int = 0
    var jpushBean: JpushMessageBean? = null
    var collect: Boolean = false

    constructor(key: String, type: Int) : this(key){
        this.type = type
    }
    constructor(key: String, new: NewsBean?) : this(key){
        this.new = new
    }
    constructor(key: String, jpushBean: JpushMessageBean?) : this(key){
        this.jpushBean = jpushBean
    }

    constructor(key: String, id: String?) : this(key){
        this.id = id
    }
    constructor(key: String, id: String?, homeMenuBean: HomeMenuBean?) : this(key, id){
        this.homeMenuBean = homeMenuBean
    }
    /**
     * Chains through the (key, id) constructor, so id is set before collect; OperateManager posts
     * this form with the new collect state.
     */
    constructor(key: String, id: String?, collect: Boolean) : this(key, id){
        this.collect = collect
    }
}
