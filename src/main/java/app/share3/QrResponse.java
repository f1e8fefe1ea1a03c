/*
 * Serializable response carrying QR card data, plus the same envelope fields as
 * InvitationResponse; here ec is boxed and may be null.
 */
package app.share3;

import app.analytics.TrackPage;

import java.io.Serializable;
import java.util.List;

public class QrResponse implements Serializable {

  public Integer login_id;
  public String deviceId;
  public String em;
  public Double respTime;
  public Integer ec;
  public QrCardData data;

  public static class QrCardData implements Serializable {
    public String qrCardText;
    public String text;
    public String link;
    public String code;
    public String linkQueryItem;
    public List<String> availableSDKs;
    public String textDetector;

    /**
     * Appends a page parameter. For example, text "a?x=1" with page "feed" returns
     * "a?x=1&page=feed". A null position throws NullPointerException.
     */
    public String getText(TrackPage position) {
      return text + "&page=" + position.getPage();
    }
  }

}
