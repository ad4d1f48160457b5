/*
 * Sends a URL to the server, together with the studiewijzer, item and link identifiers it belongs
 * to, as a JSON PUT under the swgebruik path. Each of the three static factories fills the fields
 * for one UrlType. perform() then copies those fields into an RSWGebruikData, picks the last path
 * segment from the type, and sends the request with the current bearer token.
 * AuthorizationPerformer is declared as a dependency. The result is NOT_PERFORMED in the parent
 * app, when no studiewijzer identifier is known, or when there is no access token.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import java.util.Set;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.http.HTTPAuthorization;
import nl.brabezo.lemon.http.HTTPMethod;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.requester.Requester;
import nl.brabezo.lemon.util.GsonUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWGebruikData;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerQuery;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLink;

public class UrlGebruikSubmitter extends Performer {

  /**
   * Selects the final path segment: ITEM goes to swiextmat, JAAR to swjaarextmat and TEXT to
   * switextlink.
   */
  enum UrlType {
    ITEM,
    JAAR,
    TEXT;
  }

  private UrlType type;

  private Long studiewijzerIdentifier;

  private Long itemIdentifier;

  private Long linkIdentifier;

  private String url;

  /**
   * Private, so instances only come from the factories, and each factory sets type.
   */
  private UrlGebruikSubmitter() {
  }

  /**
   * Link attached to a homework item, so the studiewijzer, item and link identifiers are all set.
   * The link's URL is dereferenced, so it must be non-null.
   */
  public static UrlGebruikSubmitter item(VHuiswerkItem item, VLink link) {
    UrlGebruikSubmitter submitter = new UrlGebruikSubmitter();
    submitter.type = UrlType.ITEM;
    submitter.studiewijzerIdentifier = item.getStudiewijzerIdentifier();
    submitter.itemIdentifier = item.getItemIdentifier();
    submitter.linkIdentifier = link.getIdentifier();
    submitter.url = link.getUrl().toString();
    return submitter;
  }

  /**
   * URL taken from free text. No link exists, so linkIdentifier stays null and the URL string is
   * used exactly as passed in.
   */
  public static UrlGebruikSubmitter text(VHuiswerkItem item, String url) {
    UrlGebruikSubmitter submitter = new UrlGebruikSubmitter();
    submitter.type = UrlType.TEXT;
    submitter.studiewijzerIdentifier = item.getStudiewijzerIdentifier();
    submitter.itemIdentifier = item.getItemIdentifier();
    submitter.url = url;
    return submitter;
  }

  /**
   * Year-level link with no item, so itemIdentifier stays null. The studiewijzer is looked up
   * locally for the current student and the given subject. If there is no current student or no
   * matching studiewijzer, studiewijzerIdentifier stays null and perform() finishes without
   * sending anything.
   */
  public static UrlGebruikSubmitter jaar(VLink link, long vakIdentifier) {
    UrlGebruikSubmitter submitter = new UrlGebruikSubmitter();
    submitter.type = UrlType.JAAR;
    submitter.linkIdentifier = link.getIdentifier();
    submitter.url = link.getUrl().toString();

    Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
    if (leerlingIdentifier != null) {
      PStudiewijzer studiewijzer =
          StudiewijzerQuery.leerlingVak(leerlingIdentifier, vakIdentifier).selectFirst();
      submitter.studiewijzerIdentifier = studiewijzer == null ? null : studiewijzer.getIdentifier();
    }

    return submitter;
  }

  @Override
  protected Set<Performer> getDependencies() {
    // Adds AuthorizationPerformer to the set returned by the base class and returns that same set.
    Set<Performer> dependencies = super.getDependencies();
    dependencies.add(AuthorizationPerformer.shared());
    return dependencies;
  }

  @Override
  protected void perform() throws Exception {
    // Nothing is sent from the parent app, or without a studiewijzer (possible for JAAR).
    if (AppContext.shared().isOuderApp() || studiewijzerIdentifier == null) {
      finish(PerformerResult.NOT_PERFORMED);
      return;
    }

    RSWGebruikData data = new RSWGebruikData();
    data.setStudiewijzerId(studiewijzerIdentifier);
    data.setStudiewijzerItemId(itemIdentifier);
    data.setExternMateriaalId(linkIdentifier);
    data.setUrl(url);

    OAuth2Response authorization = AppContext.shared().getAuthorization();
    // A missing authorization gives a null token, which leads to NOT_PERFORMED below.
    String accessToken = authorization != null ? authorization.getAccessToken() : null;

    String endPath = null;
    switch (type) {
      case ITEM:
        endPath = "swiextmat";
        break;
      case JAAR:
        endPath = "swjaarextmat";
        break;
      case TEXT:
        endPath = "switextlink";
        break;
    }

    if (accessToken != null && endPath != null) {
      // Target is the endpoint extended with swgebruik and then endPath, for example
      // swgebruik/swiextmat for ITEM. The body is the Gson JSON of data.
      HTTPRequest request =
          new HTTPRequest(
              AppContext.shared().getEndpoint().appendPathComponents("swgebruik", endPath))
              .setMethod(HTTPMethod.PUT).setAuthorization(HTTPAuthorization.bearer(accessToken))
              .setContentType("application/json")
              .setBody(new Data(GsonUtil.create().toJson(data)));

      Requester requester = new Requester(request);
      // finish follows suggest() directly without looking at any response, so PERFORMED here only
      // means the request was handed to the requester.
      requester.suggest();

      finish(PerformerResult.PERFORMED);
    } else {
      finish(PerformerResult.NOT_PERFORMED);
    }
  }
}
