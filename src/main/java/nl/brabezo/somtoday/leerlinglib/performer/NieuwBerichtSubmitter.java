/*
 * Sends a new message with a subject, body and recipient list. create builds the request with each
 * staff member reduced to a primer that holds only a self link. prepare adds the "nieuw" path
 * segment to the URL that BerichtSubmitter prepares.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import androidx.annotation.NonNull;

import java.util.List;

import nl.brabezo.lemon.functional.Function;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RMedewerkerPrimer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RNieuwBericht;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VMedewerker;
import nl.brabezo.somtoday.leerlinglib.operator.BerichtSubmitter;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class NieuwBerichtSubmitter extends BerichtSubmitter<RNieuwBericht> {

    private NieuwBerichtSubmitter(@NonNull RNieuwBericht bericht) {
        // wrapInList is false, so the message object is sent as it is rather than inside a list
        // wrapper.
        super(LinkableSubmitterAction.create(bericht, false));
    }

    @NonNull
    public static NieuwBerichtSubmitter create(
            @NonNull String onderwerp, @NonNull String inhoud, @NonNull List<VMedewerker> ontvangers) {
        RNieuwBericht request = new RNieuwBericht();
        request.setOnderwerp(onderwerp);
        request.setInhoud(inhoud);
        // Each recipient becomes a primer whose only content is a self link to the staff member's
        // identifier, typed as medewerker.RMedewerkerPrimer.
        request.setOntvangers(
                ListUtil.map(
                        ontvangers,
                        new Function<VMedewerker, RMedewerkerPrimer>() {

                            @Override
                            public RMedewerkerPrimer apply(@NonNull VMedewerker medewerker) {
                                RMedewerkerPrimer ontvanger = new RMedewerkerPrimer();
                                ontvanger.setLinks(
                                        LinkableUtil.createLinks(
                                                medewerker.getIdentifier(),
                                                "self",
                                                "medewerker.RMedewerkerPrimer"));

                                return ontvanger;
                            }
                        }));

        return new NieuwBerichtSubmitter(request);
    }

    @Override
    protected void prepare(@NonNull HTTPRequest request) throws Exception {
        // The parent prepare runs first, so the segment is appended to the URL it has already set.
        super.prepare(request);

        request.setURL(request.getURL().appendPathComponent("nieuw"));
    }
}
