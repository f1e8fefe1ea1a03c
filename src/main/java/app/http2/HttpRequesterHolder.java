/*
 * Holds one process-wide HttpRequester in a lazily created singleton; callers assign requester
 * before any getRequester call.
 */
package app.http2;

/**
 * 请求器持有者
 */
public class HttpRequesterHolder {

 public  static  HttpRequesterHolder instance;

  public  HttpRequester requester;

     public  static HttpRequesterHolder getInstance(){
        if(instance == null){
            instance = new HttpRequesterHolder();
        }
      return instance;
    }


    /**
     * Throws IllegalArgumentException while requester is still null.
     */
    public  HttpRequester getRequester(){
        if(this.requester == null){
            throw new IllegalArgumentException("请初始化IHttpRequester");
        }
        return  this.requester;
    }




}
