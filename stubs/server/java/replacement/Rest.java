// Part of the replacement for the school's servers (not to be had here) that the start and the
// tests run: the REST API under /rest/v1.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import replacement.ReplacementServer.Call;
import replacement.ReplacementServer.Grant;
import replacement.ReplacementServer.J;
import replacement.ReplacementServer.Status;

/**
 * The REST API under /rest/v1: reads answer from the seed and what was written,
 * filtered by the signed-in account and the query; writes change the data in memory.
 */
final class Rest {

    private static final String PLATINUM = "application/vnd.brabezo.platinum+json;charset=UTF-8";
    private static final int PAGE_SIZE = 100;
    private static final Pattern RANGE = Pattern.compile("\\s*items\\s*=\\s*(\\d+)-(\\d+)\\s*");

    private final ReplacementServer server;
    private final JsonObject db;
    private long nextId = 900001;

    Rest(ReplacementServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    void handle(Call call, List<String> path, Grant grant) throws IOException {
        Ctx c = new Ctx(call, grant);
        String method = call.method().toUpperCase(Locale.ROOT);
        String resource = path.get(0);
        String second = path.size() > 1 ? path.get(1) : null;
        if (path.size() > 3 || (path.size() == 3 && !(resource.equals("resultaten") && "huidigVoorLeerling".equals(second)))) {
            throw notFound();
        }
        if (method.equals("GET")) {
            get(c, resource, second, path.size() == 3 ? path.get(2) : null);
        } else if (method.equals("PUT") && resource.equals("actierealisaties") && second != null) {
            written(c, markRead(c, number(second)));
        } else if (method.equals("PUT") && resource.equals("swigemaakt") && "cou".equals(second)) {
            written(c, tick(c));
        } else if (method.equals("PUT") && resource.equals("accountdevices") && second == null) {
            written(c, putDevice(c));
        } else if (method.equals("DELETE") && resource.equals("accountdevices") && second == null) {
            deleteDevice(c);
        } else if (method.equals("POST") && resource.equals("verstuurdbericht") && "nieuw".equals(second)) {
            written(c, newMessage(c));
        } else if (method.equals("POST") && resource.equals("verstuurdbericht") && "reactie".equals(second)) {
            written(c, answer(c));
        } else if (method.equals("PUT") && resource.equals("swgebruik") && second != null) {
            written(c, usage(c, second));
        } else {
            throw new Status(405, "method_not_allowed", method + " /" + String.join("/", path) + " is niet toegestaan");
        }
    }

    private void get(Ctx c, String resource, String second, String third) throws IOException {
        String key = resource + (second != null ? "/" + second : "");
        if (third != null) {
            key = key + "/*";
        } else if (second != null && (resource.equals("resultaten") || resource.equals("maatregeltoekenningen"))) {
            key = resource + "/*";
        }
        switch (key) {
            case "account/me":
                single(c, account(c));
                return;
            case "schooljaren/huidig":
                single(c, schooljaar());
                return;
            case "leerlingen":
                page(c, leerlingen(c));
                return;
            case "verzorgers":
                page(c, verzorgers(c));
                return;
            case "vakkeuzes":
                page(c, vakkeuzes(c));
                return;
            case "resultaten/huidigVoorLeerling/*":
                page(c, resultaten(c, number(third)));
                return;
            case "resultaten/*":
                single(c, resultaat(c, number(second)));
                return;
            case "afspraken":
                page(c, afspraken(c));
                return;
            case "onderwijsopafstandperiodes":
                page(c, onlinePeriodes(c));
                return;
            case "studiewijzers":
                page(c, studiewijzers(c));
                return;
            case "studiewijzeritemafspraaktoekenningen":
                page(c, toekenningen(c, "afspraak"));
                return;
            case "studiewijzeritemdagtoekenningen":
                page(c, toekenningen(c, "dag"));
                return;
            case "studiewijzeritemweektoekenningen":
                page(c, toekenningen(c, "week"));
                return;
            case "absentiemeldingen":
                page(c, absentiemeldingen(c));
                return;
            case "waarnemingen":
                page(c, waarnemingen(c));
                return;
            case "maatregeltoekenningen":
                page(c, maatregelen(c, null));
                return;
            case "maatregeltoekenningen/*":
                List<J> maatregel = maatregelen(c, number(second));
                if (maatregel.isEmpty()) {
                    throw notFound();
                }
                single(c, maatregel.get(0));
                return;
            case "leerlingadresseringen":
                page(c, adresseringen(c, "leerling"));
                return;
            case "verzorgeradresseringen":
                page(c, adresseringen(c, "verzorger"));
                return;
            case "actierealisaties":
                page(c, realisaties(c));
                return;
            case "medewerkers/ontvangers":
                page(c, ontvangers());
                return;
            case "swigemaakt":
                page(c, vinkjes(c, null));
                return;
            case "accountdevices":
                page(c, devices(c));
                return;
            case "swgebruik":
                page(c, usages(c));
                return;
            default:
                throw notFound();
        }
    }

    // Reads

    private J account(Ctx c) {
        boolean leerling = c.account.has("leerling");
        List<J> restricties = new ArrayList<J>();
        Set<Long> vestigingen = new HashSet<Long>();
        for (long id : c.visible) {
            Long vestigingId = Seed.num(leerling(id), "vestiging");
            JsonObject vestiging = vestigingId != null ? Seed.find(db, "vestigingen", vestigingId) : null;
            if (vestiging != null && vestigingen.add(vestigingId)) {
                JsonObject flags = Seed.obj(vestiging, "restricties");
                J restrictie = entity("instelling.REloRestricties", Seed.id(flags)).set("vestigingsId", vestigingId);
                for (String key : flags.keySet()) {
                    if (key.endsWith("Aan")) {
                        restrictie.set(key, flags.get(key).getAsBoolean());
                    }
                }
                restricties.add(restrictie);
            }
        }
        return extra(entity("account.RAccount", c.accountId)
                .set("gebruikersnaam", Seed.str(c.account, "gebruikersnaam"))
                .set("accountPermissions", Collections.emptyList())
                .set("persoon", leerling ? entity("leerling.RLeerlingPrimer", c.identity)
                        : entity("verzorger.RVerzorger", c.identity)),
                "restricties", items(restricties));
    }

    private J schooljaar() {
        JsonObject schooljaar = Seed.obj(db, "schooljaar");
        return entity("onderwijsinrichting.RSchooljaar", Seed.id(schooljaar)).set("naam", Seed.str(schooljaar, "naam"))
                .set("vanafDatum", Seed.str(schooljaar, "vanafDatum")).set("totDatum", Seed.str(schooljaar, "totDatum"))
                .set("isHuidig", true);
    }

    /**
     * The account's students (itself, or a parent's children); account=... keeps the one whose
     * own account that is.
     */
    private List<J> leerlingen(Ctx c) {
        String accountParam = c.call.param("account");
        List<J> list = new ArrayList<J>();
        for (long id : c.scope()) {
            if (accountParam != null && !accountParam.equals(String.valueOf(accountOf(id)))) {
                continue;
            }
            JsonObject leerling = leerling(id);
            J result = entity("leerling.RLeerling", id).set("leerlingnummer", Seed.num(leerling, "leerlingnummer"))
                    .set("roepnaam", Seed.str(leerling, "roepnaam")).set("voorvoegsel", Seed.str(leerling, "voorvoegsel"))
                    .set("achternaam", Seed.str(leerling, "achternaam")).set("email", Seed.str(leerling, "email"))
                    .set("geslacht", Seed.str(leerling, "geslacht")).set("mobielNummer", Seed.str(leerling, "mobielNummer"));
            JsonObject vestiging = Seed.find(db, "vestigingen", Seed.num(leerling, "vestiging"));
            extra(result, "rVestiging", entity("onderwijsinrichting.RVestiging", Seed.id(vestiging))
                    .set("naam", Seed.str(vestiging, "naam")));
            extra(result, "lestijden", lestijden());
            JsonObject lichting = Seed.obj(leerling, "lichting");
            JsonObject jaar = Seed.obj(db, "schooljaar");
            J lichtingSchooljaar = entity("leerling.RLichtingSchooljaar", Seed.id(lichting) * 1000 + Seed.id(jaar))
                    .set("leerjaar", Seed.num(lichting, "leerjaar"))
                    .set("heeftExamendossier", Seed.bool(lichting, "examendossier", false))
                    .set("schooljaar", schooljaar());
            extra(result, "huidigeLichting", entity("leerling.RLichting", Seed.id(lichting))
                    .set("naam", Seed.str(lichting, "naam")).set("lichtingSchooljaren", Collections.singletonList(lichtingSchooljaar)));
            list.add(result);
        }
        return list;
    }

    private J lestijden() {
        JsonObject lestijden = Seed.obj(db, "lestijden");
        List<J> lesuren = new ArrayList<J>();
        for (JsonObject lesuur : Seed.objects(lestijden, "lesuren")) {
            lesuren.add(entity("onderwijsinrichting.RLesuur", Seed.id(lesuur)).set("nummer", Seed.num(lesuur, "nummer"))
                    .set("begintijd", Seed.str(lesuur, "begintijd")).set("eindtijd", Seed.str(lesuur, "eindtijd")));
        }
        return entity("onderwijsinrichting.RLestijden", Seed.id(lestijden)).set("actief", true).set("lesuren", lesuren);
    }

    private List<J> verzorgers(Ctx c) {
        String accountParam = c.call.param("account");
        if (!c.account.has("verzorger") || (accountParam != null && !accountParam.equals(String.valueOf(c.accountId)))) {
            return new ArrayList<J>();
        }
        JsonObject verzorger = Seed.find(db, "verzorgers", c.identity);
        return new ArrayList<J>(Collections.singletonList(entity("verzorger.RVerzorger", c.identity)
                .set("voorletters", Seed.str(verzorger, "voorletters")).set("voorvoegsel", Seed.str(verzorger, "voorvoegsel"))
                .set("achternaam", Seed.str(verzorger, "achternaam")).set("email", Seed.str(verzorger, "email"))
                .set("mobielNummer", Seed.str(verzorger, "mobielNummer"))
                .set("mobielWerkNummer", Seed.str(verzorger, "mobielWerkNummer"))));
    }

    /**
     * One subject choice per student per lesson group that is running on actiefOpPeildatum.
     */
    private List<J> vakkeuzes(Ctx c) {
        LocalDate peildatum = c.date("actiefOpPeildatum", LocalDate.now());
        List<J> list = new ArrayList<J>();
        for (JsonObject lesgroep : Seed.objects(db, "lesgroepen")) {
            if (!running(lesgroep, peildatum)) {
                continue;
            }
            long vakId = Seed.num(lesgroep, "vak");
            for (long leerlingId : c.among(Seed.ids(lesgroep, "leerlingen"))) {
                list.add(extra(entity("leerling.RVakkeuze", Seed.id(lesgroep) * 10000 + leerlingId)
                        .set("leerling", primer(leerlingId)).set("vak", vak(vakId)).set("vrijstelling", false),
                        "vaknormering", new J().set("vakId", vakId)
                                .set("toetsnormering1", Seed.str(Seed.find(db, "vakken", vakId), "normering"))));
            }
        }
        return list;
    }

    private List<J> resultaten(Ctx c, long leerlingId) {
        if (!c.visible.contains(leerlingId)) {
            throw new Status(403, "forbidden", "Geen toegang tot deze leerling");
        }
        List<J> list = new ArrayList<J>();
        for (JsonObject resultaat : Seed.objects(db, "resultaten")) {
            if (Seed.num(resultaat, "leerling") == leerlingId) {
                list.add(resultaat(resultaat));
            }
        }
        list.addAll(gemiddelden(leerlingId));
        return list;
    }

    private J resultaat(Ctx c, long id) {
        for (long leerlingId : c.visible) {
            for (J resultaat : resultaten(c, leerlingId)) {
                if (idOf(resultaat) == id) {
                    return resultaat;
                }
            }
        }
        for (JsonObject resultaat : Seed.objects(db, "resultaten")) {
            if (Seed.id(resultaat) == id) {
                throw new Status(403, "forbidden", "Geen toegang tot dit resultaat");
            }
        }
        throw notFound();
    }

    private J resultaat(JsonObject r) {
        long leerlingId = Seed.num(r, "leerling");
        boolean examen = Seed.bool(r, "examendossier", false);
        String herkansingstype = Seed.str(r, "herkansingstype");
        J resultaat = entity("resultaten.RResultaat", Seed.id(r))
                .set("leerling", primer(leerlingId)).set("vak", vak(Seed.num(r, "vak")))
                .set("type", Seed.str(r, "type")).set("omschrijving", Seed.str(r, "omschrijving"))
                .set("resultaat", Seed.str(r, "resultaat")).set("geldendResultaat", Seed.str(r, "resultaat"))
                .set("weging", Seed.num(r, "weging")).set("examenWeging", Seed.num(r, "examenWeging"))
                .set("periode", Seed.num(r, "periode") != null ? Seed.num(r, "periode") : 0L)
                .set("leerjaar", Seed.num(Seed.obj(leerling(leerlingId), "lichting"), "leerjaar"))
                .set("volgnummer", Seed.num(r, "volgnummer")).set("datumInvoer", Seed.str(r, "datumInvoer"))
                .set("herkansingstype", herkansingstype != null ? herkansingstype : "Geen")
                .set("herkansingsNummer", Seed.num(r, "herkansingsNummer"))
                .set("isExamendossierResultaat", examen).set("isVoortgangsdossierResultaat", !examen)
                .set("teltNietmee", false).set("toetsNietGemaakt", false);
        extra(resultaat, "resultaatkolomId", Seed.num(r, "kolom"));
        extra(resultaat, "cijferkolomId", Seed.num(r, "kolom"));
        extra(resultaat, "toetssoortnaam", Seed.str(r, "toetssoort"));
        return extra(resultaat, "huidigeAnderVakKolommen", items(new ArrayList<J>()));
    }

    /**
     * Averages worked out from the student's test results: per subject and period in the progress
     * file (period and report average), and per subject in the exam file (SE average). Of a test
     * with retakes the grade the retake type names counts.
     */
    private List<J> gemiddelden(long leerlingId) {
        Map<String, List<JsonObject>> perKolom = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject r : Seed.objects(db, "resultaten")) {
            if (Seed.num(r, "leerling") == leerlingId && "Toetskolom".equals(Seed.str(r, "type"))) {
                perKolom.computeIfAbsent(Seed.num(r, "kolom") + "", k -> new ArrayList<JsonObject>()).add(r);
            }
        }
        Map<String, double[]> sommen = new LinkedHashMap<String, double[]>();
        Map<String, JsonObject> voorbeelden = new LinkedHashMap<String, JsonObject>();
        for (List<JsonObject> pogingen : perKolom.values()) {
            JsonObject geldend = geldend(pogingen);
            boolean examen = Seed.bool(geldend, "examendossier", false);
            Long weging = Seed.num(geldend, examen ? "examenWeging" : "weging");
            if (weging == null || weging == 0) {
                continue;
            }
            double cijfer = Double.parseDouble(Seed.str(geldend, "resultaat").replace(',', '.'));
            long periode = examen ? 0 : Seed.num(geldend, "periode");
            String key = Seed.num(geldend, "vak") + "/" + periode + "/" + examen;
            double[] som = sommen.computeIfAbsent(key, k -> new double[2]);
            som[0] += cijfer * weging;
            som[1] += weging;
            JsonObject vorige = voorbeelden.get(key);
            if (vorige == null || Seed.str(geldend, "datumInvoer").compareTo(Seed.str(vorige, "datumInvoer")) > 0) {
                voorbeelden.put(key, geldend);
            }
        }
        List<J> list = new ArrayList<J>();
        for (Map.Entry<String, double[]> entry : sommen.entrySet()) {
            JsonObject voorbeeld = voorbeelden.get(entry.getKey());
            double gemiddelde = entry.getValue()[0] / entry.getValue()[1];
            boolean examen = entry.getKey().endsWith("true");
            long vakId = Seed.num(voorbeeld, "vak");
            long periode = examen ? 0 : Seed.num(voorbeeld, "periode");
            String[] types = examen ? new String[] {"SEGemiddeldeKolom"}
                    : new String[] {"PeriodeGemiddeldeKolom", "RapportGemiddeldeKolom"};
            for (int i = 0; i < types.length; i++) {
                long kind = examen ? 3 : i + 1;
                long kolom = vakId * 100 + periode * 10 + kind;
                J resultaat = entity("resultaten.RResultaat", ((leerlingId * 100000 + vakId) * 10 + periode) * 10 + kind)
                        .set("leerling", primer(leerlingId)).set("vak", vak(vakId)).set("type", types[i])
                        .set("omschrijving", examen ? "SE-gemiddelde" : kind == 1 ? "Gemiddelde periode " + periode : "Rapportgemiddelde")
                        .set("resultaat", format(gemiddelde)).set("geldendResultaat", format(gemiddelde))
                        .set("periode", periode).set("leerjaar", Seed.num(Seed.obj(leerling(leerlingId), "lichting"), "leerjaar"))
                        .set("datumInvoer", Seed.str(voorbeeld, "datumInvoer")).set("herkansingstype", "Geen")
                        .set("isExamendossierResultaat", examen).set("isVoortgangsdossierResultaat", !examen)
                        .set("teltNietmee", false).set("toetsNietGemaakt", false);
                extra(resultaat, "resultaatkolomId", kolom);
                extra(resultaat, "cijferkolomId", kolom);
                if (kind == 2) {
                    extra(resultaat, "berekendRapportCijfer", new J().set("rapportCijfer", String.valueOf(Math.round(gemiddelde))));
                }
                list.add(extra(resultaat, "huidigeAnderVakKolommen", items(new ArrayList<J>())));
            }
        }
        return list;
    }

    private static JsonObject geldend(List<JsonObject> pogingen) {
        String type = Seed.str(pogingen.get(0), "herkansingstype");
        JsonObject geldend = pogingen.get(0);
        for (JsonObject poging : pogingen) {
            long nummer = Seed.num(poging, "herkansingsNummer") != null ? Seed.num(poging, "herkansingsNummer") : 0;
            long huidig = Seed.num(geldend, "herkansingsNummer") != null ? Seed.num(geldend, "herkansingsNummer") : 0;
            double cijfer = Double.parseDouble(Seed.str(poging, "resultaat").replace(',', '.'));
            double beste = Double.parseDouble(Seed.str(geldend, "resultaat").replace(',', '.'));
            if (type != null && type.contains("Hoogste") ? cijfer > beste : nummer > huidig) {
                geldend = poging;
            }
        }
        return geldend;
    }

    private static String format(double cijfer) {
        return String.format(Locale.ROOT, "%.1f", cijfer).replace('.', ',');
    }

    /**
     * Lessons from the weekly timetable on each matching weekday between begindatum and einddatum,
     * plus the one-off appointments in that window, for the students asked about.
     */
    private List<J> afspraken(Ctx c) {
        JsonObject jaar = Seed.obj(db, "schooljaar");
        LocalDate begin = c.date("begindatum", Seed.date(Seed.str(jaar, "vanafDatum")));
        LocalDate eind = c.date("einddatum", Seed.date(Seed.str(jaar, "totDatum")));
        List<Long> scope = c.scope();
        List<J> list = new ArrayList<J>();
        for (JsonObject les : Seed.objects(db, "rooster")) {
            JsonObject lesgroep = Seed.find(db, "lesgroepen", Seed.num(les, "lesgroep"));
            List<Long> leerlingen = c.among(Seed.ids(lesgroep, "leerlingen"));
            if (leerlingen.isEmpty()) {
                continue;
            }
            JsonObject lesuur = lesuur(Seed.num(les, "lesuur"));
            for (LocalDate dag = begin; !dag.isAfter(eind); dag = dag.plusDays(1)) {
                if (dag.getDayOfWeek().getValue() != Seed.num(les, "dag") || !running(lesgroep, dag)) {
                    continue;
                }
                List<Long> online = new ArrayList<Long>();
                for (long leerlingId : leerlingen) {
                    if (online(leerlingId, dag)) {
                        online.add(leerlingId);
                    }
                }
                list.add(afspraak(Seed.id(les) * 100000 + dag.toEpochDay(), Seed.str(lesgroep, "naam"), null,
                        Seed.str(les, "locatie"), dag + "T" + Seed.str(lesuur, "begintijd") + ".000",
                        dag + "T" + Seed.str(lesuur, "eindtijd") + ".000", Seed.num(les, "lesuur"), Seed.num(les, "lesuur"),
                        Seed.num(lesgroep, "vak"), Collections.singletonList(Seed.num(lesgroep, "docent")), online,
                        new ArrayList<JsonObject>()));
            }
        }
        for (JsonObject afspraak : Seed.objects(db, "afspraken")) {
            List<Long> leerlingen = Seed.ids(afspraak, "leerlingen");
            leerlingen.retainAll(scope);
            LocalDate dag = Seed.date(Seed.str(afspraak, "begin"));
            if (leerlingen.isEmpty() || dag.isBefore(begin) || dag.isAfter(eind)) {
                continue;
            }
            List<Long> online = Seed.ids(afspraak, "onlineDeelnames");
            online.retainAll(scope);
            list.add(afspraak(Seed.id(afspraak), Seed.str(afspraak, "titel"), Seed.str(afspraak, "omschrijving"),
                    Seed.str(afspraak, "locatie"), Seed.str(afspraak, "begin"), Seed.str(afspraak, "eind"),
                    Seed.num(afspraak, "beginLesuur"), Seed.num(afspraak, "eindLesuur"), Seed.num(afspraak, "vak"),
                    Seed.ids(afspraak, "docenten"), online, Seed.objects(afspraak, "bijlagen")));
        }
        return list;
    }

    private J afspraak(long id, String titel, String omschrijving, String locatie, String begin, String eind,
                       Long beginLesuur, Long eindLesuur, Long vakId, List<Long> docenten, List<Long> online,
                       List<JsonObject> bijlagen) {
        List<String> afkortingen = new ArrayList<String>();
        for (long docent : docenten) {
            afkortingen.add(Seed.str(Seed.find(db, "medewerkers", docent), "afkorting"));
        }
        List<J> deelnames = new ArrayList<J>();
        for (long leerlingId : online) {
            deelnames.add(primer(leerlingId));
        }
        J afspraak = entity("rooster.RAfspraak", id).set("titel", titel).set("omschrijving", omschrijving)
                .set("locatie", locatie).set("beginDatumTijd", begin).set("eindDatumTijd", eind)
                .set("beginLesuur", beginLesuur).set("eindLesuur", eindLesuur)
                .set("bijlagen", bijlagen(bijlagen, "rooster.RAfspraakBijlage"));
        if (vakId != null) {
            extra(afspraak, "vak", vak(vakId));
        }
        extra(afspraak, "docentAfkortingen", String.join(", ", afkortingen));
        return extra(afspraak, "onlineDeelnames", items(deelnames));
    }

    private JsonObject lesuur(long nummer) {
        for (JsonObject lesuur : Seed.objects(Seed.obj(db, "lestijden"), "lesuren")) {
            if (Seed.num(lesuur, "nummer") == nummer) {
                return lesuur;
            }
        }
        throw new IllegalStateException("Lesuur " + nummer + " ontbreekt in de seed");
    }

    private boolean online(long leerlingId, LocalDate dag) {
        for (JsonObject periode : Seed.objects(db, "onlinePeriodes")) {
            if (Seed.num(periode, "leerling") == leerlingId && !dag.isBefore(Seed.date(Seed.str(periode, "begindatum")))
                    && !dag.isAfter(Seed.date(Seed.str(periode, "einddatum")))) {
                return true;
            }
        }
        return false;
    }

    private List<J> onlinePeriodes(Ctx c) {
        LocalDate voorOfOp = c.date("begintVoorOfOp", null);
        LocalDate opOfNa = c.date("eindigtOpOfNa", null);
        List<Long> scope = c.scope();
        List<J> list = new ArrayList<J>();
        for (JsonObject periode : Seed.objects(db, "onlinePeriodes")) {
            LocalDate begin = Seed.date(Seed.str(periode, "begindatum"));
            LocalDate eind = Seed.date(Seed.str(periode, "einddatum"));
            if (scope.contains(Seed.num(periode, "leerling")) && (voorOfOp == null || !begin.isAfter(voorOfOp))
                    && (opOfNa == null || !eind.isBefore(opOfNa))) {
                list.add(entity("onderwijs.ROnderwijsOpAfstandPeriode", Seed.id(periode))
                        .set("leerling", primer(Seed.num(periode, "leerling")))
                        .set("begindatum", begin.toString()).set("einddatum", eind.toString()));
            }
        }
        return list;
    }

    private List<J> studiewijzers(Ctx c) {
        List<J> list = new ArrayList<J>();
        for (JsonObject studiewijzer : Seed.objects(db, "studiewijzers")) {
            JsonObject lesgroep = Seed.find(db, "lesgroepen", Seed.num(studiewijzer, "lesgroep"));
            List<Long> leerlingen = c.among(Seed.ids(lesgroep, "leerlingen"));
            if (leerlingen.isEmpty()) {
                continue;
            }
            List<J> bijlagen = bijlagen(Seed.objects(studiewijzer, "bijlagen"), "studiewijzer.RStudiewijzerJaarBijlage");
            List<J> materialen = materialen(Seed.objects(studiewijzer, "externeMaterialen"),
                    "studiewijzer.RStudiewijzerJaarExternMateriaal");
            List<J> mappen = new ArrayList<J>();
            for (JsonObject map : Seed.objects(studiewijzer, "bijlageMappen")) {
                mappen.add(entity("studiewijzer.RStudiewijzerJaarBijlageMap", Seed.id(map)).set("naam", Seed.str(map, "naam"))
                        .set("sortering", Seed.num(map, "sortering")).set("zichtbaarVoorLeerling", true));
            }
            J result = entity("studiewijzer.RStudiewijzer", Seed.id(studiewijzer)).set("naam", Seed.str(studiewijzer, "naam"))
                    .set("lesgroep", lesgroep(lesgroep));
            extra(result, "leerlingen", items(primers(leerlingen)));
            extra(result, "bijlagen", items(bijlagen));
            extra(result, "externeMaterialen", items(materialen));
            list.add(extra(result, "bijlageMappen", items(mappen)));
        }
        return list;
    }

    /**
     * Homework of one kind (afspraak, dag, week) for the students asked about; afspraak and dag
     * items from begintNaOfOp on, week items of the given school year and week numbers.
     */
    private List<J> toekenningen(Ctx c, String soort) {
        LocalDate vanaf = c.date("begintNaOfOp", null);
        String schooljaar = c.call.param("schooljaar");
        List<String> weken = c.call.params("weeknummer");
        String type = "studiewijzer.RSWI" + Character.toUpperCase(soort.charAt(0)) + soort.substring(1) + "Toekenning";
        List<J> list = new ArrayList<J>();
        for (JsonObject toekenning : Seed.objects(db, "huiswerk")) {
            if (!soort.equals(Seed.str(toekenning, "soort"))) {
                continue;
            }
            JsonObject studiewijzer = Seed.find(db, "studiewijzers", Seed.num(toekenning, "studiewijzer"));
            JsonObject lesgroep = Seed.find(db, "lesgroepen", Seed.num(studiewijzer, "lesgroep"));
            List<Long> leerlingen = c.among(Seed.ids(lesgroep, "leerlingen"));
            if (leerlingen.isEmpty()) {
                continue;
            }
            J result = entity(type, Seed.id(toekenning)).set("sortering", 0L)
                    .set("studiewijzer", entity("studiewijzer.RStudiewijzer", Seed.id(studiewijzer)));
            String datumTijd = Seed.str(toekenning, "datumTijd");
            if (soort.equals("week")) {
                long week = LocalDate.now().plusWeeks(Seed.num(toekenning, "week")).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
                if ((schooljaar != null && !schooljaar.equals(String.valueOf(Seed.id(Seed.obj(db, "schooljaar")))))
                        || (!weken.isEmpty() && !weken.contains(String.valueOf(week)))) {
                    continue;
                }
                result.set("weeknummerVanaf", week).set("weeknummerTm", week);
            } else {
                if (vanaf != null && Seed.date(datumTijd).isBefore(vanaf)) {
                    continue;
                }
                result.set("datumTijd", datumTijd).set("lesgroep", lesgroep(lesgroep));
            }
            result.set("studiewijzerItem", item(Seed.obj(toekenning, "item"), datumTijd));
            List<J> gemaakt = new ArrayList<J>();
            for (long leerlingId : leerlingen) {
                gemaakt.add(new J().set("leerlingId", leerlingId)
                        .set("huiswerkGemaakt", !Seed.ids(toekenning, "nietGemaakt").contains(leerlingId)));
            }
            extra(result, "leerlingen", items(primers(leerlingen)));
            extra(result, "swigemaaktVinkjes", items(vinkjes(c, Seed.id(toekenning))));
            list.add(extra(result, "huiswerkgemaakt", items(gemaakt)));
        }
        return list;
    }

    private J item(JsonObject item, String datumTijd) {
        String toetsSoort = Seed.str(item, "toetsSoort");
        return entity("studiewijzer.RStudiewijzerItem", Seed.id(item)).set("onderwerp", Seed.str(item, "onderwerp"))
                .set("omschrijving", Seed.str(item, "omschrijving")).set("notitie", Seed.str(item, "notitie"))
                .set("tijdsindicatie", Seed.str(item, "tijdsindicatie")).set("huiswerkType", Seed.str(item, "huiswerkType"))
                .set("toetsSoort", toetsSoort != null ? new J().set("naam", toetsSoort) : null)
                .set("datumTijd", datumTijd).set("tonen", true)
                .set("externeMaterialen", materialen(Seed.objects(item, "externeMaterialen"), "studiewijzer.RExternMateriaal"))
                .set("bijlagen", bijlagen(Seed.objects(item, "bijlagen"), "studiewijzer.RSWIBijlage"))
                .set("inlevermomenten", Collections.emptyList());
    }

    /**
     * The homework ticks of the students asked about, of one assignment or of all.
     */
    private List<J> vinkjes(Ctx c, Long toekenningId) {
        List<Long> scope = c.scope();
        List<J> list = new ArrayList<J>();
        for (JsonObject vinkje : Seed.objects(db, "gemaakt")) {
            if (scope.contains(Seed.num(vinkje, "leerling"))
                    && (toekenningId == null || toekenningId.equals(Seed.num(vinkje, "toekenning")))) {
                list.add(vinkje(vinkje));
            }
        }
        return list;
    }

    private J vinkje(JsonObject vinkje) {
        return entity("studiewijzer.RSWIGemaakt", Seed.id(vinkje)).set("gemaakt", Seed.bool(vinkje, "gemaakt"))
                .set("leerling", primer(Seed.num(vinkje, "leerling")))
                .set("swiToekenning", entity("studiewijzer.RSWIToekenning", Seed.num(vinkje, "toekenning")));
    }

    private List<J> absentiemeldingen(Ctx c) {
        LocalDate van = c.date("begindatumtijd", null);
        LocalDate tot = c.date("einddatumtijd", null);
        List<Long> scope = c.scope();
        List<J> list = new ArrayList<J>();
        for (JsonObject melding : Seed.objects(db, "absentiemeldingen")) {
            if (scope.contains(Seed.num(melding, "leerling")) && overlaps(melding, van, tot)) {
                list.add(entity("participatie.RAbsentieMelding", Seed.id(melding))
                        .set("leerling", primer(Seed.num(melding, "leerling")))
                        .set("absentieReden", reden(Seed.num(melding, "reden")))
                        .set("beginDatumTijd", Seed.str(melding, "begin")).set("eindDatumTijd", Seed.str(melding, "eind"))
                        .set("beginLesuur", Seed.num(melding, "beginLesuur")).set("eindLesuur", Seed.num(melding, "eindLesuur"))
                        .set("afgehandeld", Seed.bool(melding, "afgehandeld", false)));
            }
        }
        return list;
    }

    private List<J> waarnemingen(Ctx c) {
        LocalDate van = c.date("beginDatumTijd", null);
        LocalDate tot = c.date("eindDatumTijd", null);
        String soort = c.call.param("waarnemingSoort");
        String geoorloofd = c.call.param("isGeoorloofd");
        List<Long> scope = c.scope();
        List<J> list = new ArrayList<J>();
        for (JsonObject waarneming : Seed.objects(db, "waarnemingen")) {
            Long redenId = Seed.num(waarneming, "reden");
            boolean isGeoorloofd = redenId != null && Seed.bool(Seed.find(db, "absentieredenen", redenId), "geoorloofd", false);
            if (scope.contains(Seed.num(waarneming, "leerling")) && overlaps(waarneming, van, tot)
                    && (soort == null || soort.equals(Seed.str(waarneming, "soort")))
                    && (geoorloofd == null || geoorloofd.equals(String.valueOf(isGeoorloofd)))) {
                list.add(entity("participatie.RWaarneming", Seed.id(waarneming))
                        .set("leerling", primer(Seed.num(waarneming, "leerling")))
                        .set("waarnemingSoort", Seed.str(waarneming, "soort"))
                        .set("absentieReden", redenId != null ? reden(redenId) : null)
                        .set("beginDatumTijd", Seed.str(waarneming, "begin")).set("eindDatumTijd", Seed.str(waarneming, "eind"))
                        .set("beginLesuur", Seed.num(waarneming, "beginLesuur"))
                        .set("eindLesuur", Seed.num(waarneming, "eindLesuur"))
                        .set("invoerDatum", Seed.str(waarneming, "invoerDatum"))
                        .set("laatstGewijzigdDatum", Seed.str(waarneming, "invoerDatum"))
                        .set("opmerkingen", Seed.str(waarneming, "opmerkingen")));
            }
        }
        return list;
    }

    private J reden(long id) {
        JsonObject reden = Seed.find(db, "absentieredenen", id);
        return entity("participatie.RAbsentieReden", id).set("afkorting", Seed.str(reden, "afkorting"))
                .set("omschrijving", Seed.str(reden, "omschrijving")).set("geoorloofd", Seed.bool(reden, "geoorloofd"))
                .set("absentieSoort", Seed.str(reden, "absentieSoort"));
    }

    /**
     * Measures in the naOfOpDatum/voorOfOpDatum window, or the one with the given id (404 when
     * unknown, 403 when it is another student's).
     */
    private List<J> maatregelen(Ctx c, Long id) {
        LocalDate van = id == null ? c.date("naOfOpDatum", null) : null;
        LocalDate tot = id == null ? c.date("voorOfOpDatum", null) : null;
        List<Long> scope = id == null ? c.scope() : c.visible;
        List<J> list = new ArrayList<J>();
        for (JsonObject maatregel : Seed.objects(db, "maatregeltoekenningen")) {
            LocalDate datum = Seed.date(Seed.str(maatregel, "datum"));
            if (id != null && id == Seed.id(maatregel) && !scope.contains(Seed.num(maatregel, "leerling"))) {
                throw new Status(403, "forbidden", "Geen toegang tot deze maatregel");
            }
            if ((id == null || id == Seed.id(maatregel)) && scope.contains(Seed.num(maatregel, "leerling"))
                    && (van == null || !datum.isBefore(van)) && (tot == null || !datum.isAfter(tot))) {
                list.add(entity("participatie.RMaatregelToekenning", Seed.id(maatregel))
                        .set("leerling", primer(Seed.num(maatregel, "leerling")))
                        .set("maatregelOmschrijving", Seed.str(maatregel, "omschrijving"))
                        .set("maatregelDatum", datum.toString())
                        .set("nagekomen", Seed.bool(maatregel, "nagekomen", false))
                        .set("automatischToegekend", Seed.bool(maatregel, "automatischToegekend", false)));
            }
        }
        return list;
    }

    /**
     * Messages the signed-in person sent (isActor=true), from actorVanActie.startPublicatieNaOfOp
     * on; the identity parameter (leerling or verzorger) must be the person itself.
     */
    private List<J> adresseringen(Ctx c, String rol) {
        String identiteit = c.call.param(rol);
        if (!c.account.has(rol) || (identiteit != null && !identiteit.equals(String.valueOf(c.identity)))) {
            throw new Status(403, "forbidden", "Geen toegang tot deze adresseringen");
        }
        LocalDate vanaf = c.date("actorVanActie.startPublicatieNaOfOp", null);
        List<J> list = new ArrayList<J>();
        if ("false".equals(c.call.param("isActor"))) {
            return list;
        }
        for (JsonObject boodschap : Seed.objects(db, "boodschappen")) {
            if (Long.valueOf(c.accountId).equals(Seed.num(boodschap, "account"))
                    && (vanaf == null || !Seed.date(Seed.str(boodschap, "verzendDatum")).isBefore(vanaf))) {
                list.add(adressering(c, boodschap));
            }
        }
        return list;
    }

    private J adressering(Ctx c, JsonObject boodschap) {
        String rol = c.account.has("leerling") ? "leerling" : "verzorger";
        List<String> namen = new ArrayList<String>();
        for (long ontvanger : Seed.ids(boodschap, "ontvangers")) {
            namen.add(medewerkerNaam(ontvanger));
        }
        J adressering = entity(rol.equals("leerling") ? "berichten.RLeerlingAdressering" : "berichten.RVerzorgerAdressering",
                Seed.id(boodschap))
                .set(rol, rol.equals("leerling") ? primer(c.identity) : entity("verzorger.RVerzorger", c.identity))
                .set("alsActors", boodschap(c, boodschap));
        return extra(adressering, "ontvangers", String.join(", ", namen));
    }

    /**
     * Messages to the signed-in account, filtered by their publication window.
     */
    private List<J> realisaties(Ctx c) {
        boolean metType = "true".equals(c.call.param("boodschap.notificatieTypeIsNotNull"));
        String eindNaOfOp = c.call.param("publicatie.eindPublicatieNaOfOpOrNull");
        LocalDate startNaOfOp = c.date("publicatie.startPublicatieNaOfOp", null);
        String startVoorOfOp = c.call.param("publicatie.startPublicatieVoorOfOp");
        List<J> list = new ArrayList<J>();
        for (JsonObject boodschap : Seed.objects(db, "boodschappen")) {
            String start = Seed.str(boodschap, "verzendDatum");
            String eind = Seed.str(boodschap, "eindPublicatie");
            if ((metType && Seed.str(boodschap, "notificatieType") == null)
                    || (eindNaOfOp != null && eind != null && Seed.time(eind).isBefore(Seed.time(eindNaOfOp)))
                    || (startNaOfOp != null && Seed.date(start).isBefore(startNaOfOp))
                    || (startVoorOfOp != null && Seed.time(start).isAfter(Seed.time(startVoorOfOp)))) {
                continue;
            }
            for (JsonObject realisatie : Seed.objects(boodschap, "realisaties")) {
                if (Seed.num(realisatie, "account") == c.accountId) {
                    list.add(realisatie(c, boodschap, realisatie));
                }
            }
        }
        return list;
    }

    private J realisatie(Ctx c, JsonObject boodschap, JsonObject realisatie) {
        Long medewerker = Seed.num(boodschap, "medewerker");
        J result = entity("berichten.RActieRealisatie", Seed.id(realisatie))
                .set("gelezen", Seed.bool(realisatie, "gelezen", false)).set("gelezenOp", Seed.str(realisatie, "gelezenOp"))
                .set("actief", Seed.bool(realisatie, "actief", true))
                .set("reactieToegestaan", Seed.bool(realisatie, "reactieToegestaan", false))
                .set("vastgepind", false).set("pushnotificatieVerstuurd", true)
                .set("actie", boodschap(c, boodschap));
        extra(result, "verzender", medewerker != null ? medewerkerNaam(medewerker) : persoonNaam(Seed.num(boodschap, "account")));
        return extra(result, "ontvangers", persoonNaam(c.accountId));
    }

    /**
     * A message with the message it answers, as far as the account may see that one.
     */
    private J boodschap(Ctx c, JsonObject boodschap) {
        Long inReplyTo = Seed.num(boodschap, "inReplyTo");
        JsonObject origineel = inReplyTo != null ? Seed.find(db, "boodschappen", inReplyTo) : null;
        return entity("berichten.RBoodschap", Seed.id(boodschap)).set("onderwerp", Seed.str(boodschap, "onderwerp"))
                .set("inhoud", Seed.str(boodschap, "inhoud")).set("verzendDatum", Seed.str(boodschap, "verzendDatum"))
                .set("startPublicatie", Seed.str(boodschap, "verzendDatum"))
                .set("notificatieType", Seed.str(boodschap, "notificatieType"))
                .set("bijlages", bijlagen(Seed.objects(boodschap, "bijlages"), "berichten.RBoodschapBijlage"))
                .set("inReplyTo", origineel != null && zichtbaar(c, origineel) ? boodschap(c, origineel) : null);
    }

    private boolean zichtbaar(Ctx c, JsonObject boodschap) {
        if (Long.valueOf(c.accountId).equals(Seed.num(boodschap, "account"))) {
            return true;
        }
        for (JsonObject realisatie : Seed.objects(boodschap, "realisaties")) {
            if (Seed.num(realisatie, "account") == c.accountId) {
                return true;
            }
        }
        return false;
    }

    private List<J> ontvangers() {
        List<J> list = new ArrayList<J>();
        for (JsonObject medewerker : Seed.objects(db, "medewerkers")) {
            if (Seed.bool(medewerker, "ontvanger", false)) {
                list.add(entity("medewerker.RMedewerker", Seed.id(medewerker))
                        .set("voorletters", Seed.str(medewerker, "voorletters"))
                        .set("voorvoegsel", Seed.str(medewerker, "voorvoegsel"))
                        .set("achternaam", Seed.str(medewerker, "achternaam"))
                        .set("afkorting", Seed.str(medewerker, "afkorting"))
                        .set("geslacht", Seed.str(medewerker, "geslacht")));
            }
        }
        return list;
    }

    private List<J> devices(Ctx c) {
        List<J> list = new ArrayList<J>();
        for (JsonObject device : Seed.objects(db, "apparaten")) {
            if (Seed.num(device, "account") == c.accountId) {
                list.add(device(device));
            }
        }
        return list;
    }

    private J device(JsonObject device) {
        return entity("account.RAccountDevice", Seed.id(device)).set("deviceType", Seed.str(device, "deviceType"))
                .set("pushToken", Seed.str(device, "pushToken"))
                .set("notificatieResultaatAan", Seed.bool(device, "notificatieResultaatAan", false))
                .set("notificatieBerichtenAan", Seed.bool(device, "notificatieBerichtenAan", false))
                .set("notificatieMaatregelenAan", Seed.bool(device, "notificatieMaatregelenAan", false));
    }

    private List<J> usages(Ctx c) {
        List<J> list = new ArrayList<J>();
        for (JsonObject usage : Seed.objects(db, "swgebruik")) {
            if (Seed.num(usage, "account") == c.accountId) {
                list.add(usage(usage));
            }
        }
        return list;
    }

    private J usage(JsonObject usage) {
        return entity("studiewijzer.RSWGebruik", Seed.id(usage)).set("soort", Seed.str(usage, "soort"))
                .set("studiewijzerId", Seed.num(usage, "studiewijzerId"))
                .set("studiewijzerItemId", Seed.num(usage, "studiewijzerItemId"))
                .set("externMateriaalId", Seed.num(usage, "externMateriaalId"))
                .set("url", Seed.str(usage, "url")).set("datumTijd", Seed.str(usage, "datumTijd"));
    }

    // Writes

    /**
     * Marks a message to the account as read (or unread).
     */
    private J markRead(Ctx c, long id) throws IOException {
        for (JsonObject boodschap : Seed.objects(db, "boodschappen")) {
            for (JsonObject realisatie : Seed.objects(boodschap, "realisaties")) {
                if (Seed.id(realisatie) != id) {
                    continue;
                }
                if (Seed.num(realisatie, "account") != c.accountId) {
                    throw new Status(403, "forbidden", "Dit bericht is niet aan dit account");
                }
                boolean gelezen = Seed.bool(c.call.jsonBody(), "gelezen", true);
                realisatie.addProperty("gelezen", gelezen);
                if (gelezen) {
                    realisatie.addProperty("gelezenOp", LocalDateTime.now().format(Seed.TIMESTAMP));
                } else {
                    realisatie.remove("gelezenOp");
                }
                return realisatie(c, boodschap, realisatie);
            }
        }
        throw notFound();
    }

    /**
     * Ticks (or unticks) an assignment for a student; one tick per student and assignment.
     */
    private J tick(Ctx c) throws IOException {
        JsonObject body = c.call.jsonBody();
        Boolean gemaakt = Seed.bool(body, "gemaakt");
        Long leerlingId = linkId(Seed.obj(body, "leerling"));
        Long toekenningId = linkId(Seed.obj(body, "swiToekenning"));
        if (gemaakt == null || leerlingId == null || toekenningId == null) {
            throw new Status(400, "invalid_request", "gemaakt, leerling en swiToekenning zijn nodig");
        }
        if (!c.visible.contains(leerlingId)) {
            throw new Status(403, "forbidden", "Geen toegang tot deze leerling");
        }
        JsonObject toekenning = Seed.find(db, "huiswerk", toekenningId);
        if (toekenning == null) {
            throw notFound();
        }
        JsonObject lesgroep = Seed.find(db, "lesgroepen",
                Seed.num(Seed.find(db, "studiewijzers", Seed.num(toekenning, "studiewijzer")), "lesgroep"));
        if (!Seed.ids(lesgroep, "leerlingen").contains(leerlingId)) {
            throw new Status(403, "forbidden", "Dit huiswerk is niet voor deze leerling");
        }
        JsonObject vinkje = null;
        for (JsonObject bestaand : Seed.objects(db, "gemaakt")) {
            if (leerlingId.equals(Seed.num(bestaand, "leerling")) && toekenningId.equals(Seed.num(bestaand, "toekenning"))) {
                vinkje = bestaand;
            }
        }
        if (vinkje == null) {
            vinkje = new JsonObject();
            vinkje.addProperty("id", nextId++);
            vinkje.addProperty("leerling", leerlingId);
            vinkje.addProperty("toekenning", toekenningId);
            Seed.array(db, "gemaakt").add(vinkje);
        }
        vinkje.addProperty("gemaakt", gemaakt);
        return vinkje(vinkje);
    }

    /**
     * Registers this session's device; a device (push token) of the account registered
     * before is replaced.
     */
    private J putDevice(Ctx c) throws IOException {
        JsonObject body = c.call.jsonBody();
        String pushToken = Seed.str(body, "pushToken");
        if (pushToken == null || Seed.str(body, "deviceType") == null) {
            throw new Status(400, "invalid_request", "deviceType en pushToken zijn nodig");
        }
        removeDevices(c, pushToken);
        JsonObject device = new JsonObject();
        device.addProperty("id", nextId++);
        device.addProperty("account", c.accountId);
        device.addProperty("session", c.grant.session);
        for (String key : Arrays.asList("deviceType", "pushToken", "notificatieResultaatAan", "notificatieBerichtenAan",
                "notificatieMaatregelenAan")) {
            if (body.has(key)) {
                device.add(key, body.get(key));
            }
        }
        Seed.array(db, "apparaten").add(device);
        return device(device);
    }

    /**
     * Forgets this session's device.
     */
    private void deleteDevice(Ctx c) throws IOException {
        removeDevices(c, null);
        c.call.sendEmpty(204);
    }

    private void removeDevices(Ctx c, String pushToken) {
        JsonArray devices = Seed.array(db, "apparaten");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject device = devices.get(i).getAsJsonObject();
            if (c.grant.session.equals(Seed.str(device, "session"))
                    || (Seed.num(device, "account") == c.accountId && pushToken != null
                    && pushToken.equals(Seed.str(device, "pushToken")))) {
                devices.remove(i);
            }
        }
    }

    /**
     * A new message from the account to staff who take messages.
     */
    private J newMessage(Ctx c) throws IOException {
        JsonObject body = c.call.jsonBody();
        String onderwerp = Seed.str(body, "onderwerp");
        String inhoud = Seed.str(body, "inhoud");
        List<Long> ontvangers = new ArrayList<Long>();
        for (JsonObject ontvanger : Seed.objects(body, "ontvangers")) {
            Long id = linkId(ontvanger);
            JsonObject medewerker = id != null ? Seed.find(db, "medewerkers", id) : null;
            if (medewerker == null || !Seed.bool(medewerker, "ontvanger", false)) {
                throw new Status(400, "invalid_request", "Onbekende ontvanger");
            }
            ontvangers.add(id);
        }
        if (isBlank(onderwerp) || isBlank(inhoud) || ontvangers.isEmpty()) {
            throw new Status(400, "invalid_request", "onderwerp, inhoud en ontvangers zijn nodig");
        }
        return adressering(c, store(c, onderwerp, inhoud, ontvangers, null));
    }

    /**
     * A reply to a message the account received (when replies are allowed) or sent; it goes
     * to the staff of that conversation.
     */
    private J answer(Ctx c) throws IOException {
        JsonObject body = c.call.jsonBody();
        Long origineelId = linkId(Seed.obj(body, "reactieOp"));
        String inhoud = Seed.str(body, "inhoud");
        if (origineelId == null || isBlank(inhoud)) {
            throw new Status(400, "invalid_request", "inhoud en reactieOp zijn nodig");
        }
        JsonObject origineel = Seed.find(db, "boodschappen", origineelId);
        if (origineel == null) {
            throw notFound();
        }
        boolean toegestaan = Long.valueOf(c.accountId).equals(Seed.num(origineel, "account"));
        for (JsonObject realisatie : Seed.objects(origineel, "realisaties")) {
            if (Seed.num(realisatie, "account") == c.accountId && Seed.bool(realisatie, "reactieToegestaan", false)) {
                toegestaan = true;
            }
        }
        if (!toegestaan) {
            throw new Status(403, "forbidden", "Op dit bericht kan niet gereageerd worden");
        }
        List<Long> ontvangers = Seed.num(origineel, "medewerker") != null
                ? Collections.singletonList(Seed.num(origineel, "medewerker")) : Seed.ids(origineel, "ontvangers");
        String onderwerp = Seed.str(origineel, "onderwerp");
        return adressering(c, store(c, onderwerp.startsWith("Re: ") ? onderwerp : "Re: " + onderwerp, inhoud,
                ontvangers, origineelId));
    }

    private JsonObject store(Ctx c, String onderwerp, String inhoud, List<Long> ontvangers, Long inReplyTo) {
        JsonObject boodschap = new JsonObject();
        boodschap.addProperty("id", nextId++);
        boodschap.addProperty("account", c.accountId);
        JsonArray lijst = new JsonArray();
        for (long ontvanger : ontvangers) {
            lijst.add(ontvanger);
        }
        boodschap.add("ontvangers", lijst);
        boodschap.addProperty("onderwerp", onderwerp);
        boodschap.addProperty("inhoud", inhoud);
        boodschap.addProperty("verzendDatum", LocalDateTime.now().format(Seed.TIMESTAMP));
        if (inReplyTo != null) {
            boodschap.addProperty("inReplyTo", inReplyTo);
        }
        Seed.array(db, "boodschappen").add(boodschap);
        return boodschap;
    }

    /**
     * Records that a student opened a link of a study guide.
     */
    private J usage(Ctx c, String soort) throws IOException {
        if (!Arrays.asList("swiextmat", "swjaarextmat", "switextlink").contains(soort)) {
            throw notFound();
        }
        JsonObject body = c.call.jsonBody();
        if (Seed.num(body, "studiewijzerId") == null || Seed.str(body, "url") == null) {
            throw new Status(400, "invalid_request", "studiewijzerId en url zijn nodig");
        }
        JsonObject usage = new JsonObject();
        usage.addProperty("id", nextId++);
        usage.addProperty("account", c.accountId);
        usage.addProperty("soort", soort);
        for (String key : Arrays.asList("studiewijzerId", "studiewijzerItemId", "externMateriaalId", "url")) {
            if (body.has(key)) {
                usage.add(key, body.get(key));
            }
        }
        usage.addProperty("datumTijd", LocalDateTime.now().format(Seed.TIMESTAMP));
        Seed.array(db, "swgebruik").add(usage);
        return usage(usage);
    }

    // Shared pieces

    private JsonObject leerling(long id) {
        return Seed.find(db, "leerlingen", id);
    }

    private Long accountOf(long leerlingId) {
        for (JsonObject account : Seed.objects(db, "accounts")) {
            if (Long.valueOf(leerlingId).equals(Seed.num(account, "leerling"))) {
                return Seed.id(account);
            }
        }
        return null;
    }

    private J primer(long leerlingId) {
        JsonObject leerling = leerling(leerlingId);
        return entity("leerling.RLeerlingPrimer", leerlingId).set("leerlingnummer", Seed.num(leerling, "leerlingnummer"))
                .set("roepnaam", Seed.str(leerling, "roepnaam")).set("voorvoegsel", Seed.str(leerling, "voorvoegsel"))
                .set("achternaam", Seed.str(leerling, "achternaam"));
    }

    private List<J> primers(List<Long> leerlingen) {
        List<J> list = new ArrayList<J>();
        for (long id : leerlingen) {
            list.add(primer(id));
        }
        return list;
    }

    private J vak(long id) {
        JsonObject vak = Seed.find(db, "vakken", id);
        return entity("onderwijsinrichting.RVak", id).set("naam", Seed.str(vak, "naam")).set("afkorting", Seed.str(vak, "afkorting"));
    }

    private J lesgroep(JsonObject lesgroep) {
        return entity("onderwijsinrichting.RLesgroep", Seed.id(lesgroep)).set("naam", Seed.str(lesgroep, "naam"))
                .set("vak", vak(Seed.num(lesgroep, "vak")));
    }

    private List<J> bijlagen(List<JsonObject> bijlagen, String type) {
        List<J> list = new ArrayList<J>();
        for (JsonObject bijlage : bijlagen) {
            Long map = Seed.num(bijlage, "map");
            list.add(entity(type, Seed.id(bijlage)).set("omschrijving", Seed.str(bijlage, "omschrijving"))
                    .set("sortering", Seed.num(bijlage, "sortering") != null ? Seed.num(bijlage, "sortering") : 0L)
                    .set("zichtbaarVoorLeerling", true)
                    .set("jaarbijlageMap", map != null ? entity("studiewijzer.RStudiewijzerJaarBijlageMap", map) : null)
                    .set("assemblyResults", Collections.singletonList(server.assembly(Seed.id(bijlage)))));
        }
        return list;
    }

    private List<J> materialen(List<JsonObject> materialen, String type) {
        List<J> list = new ArrayList<J>();
        for (JsonObject materiaal : materialen) {
            Long map = Seed.num(materiaal, "map");
            list.add(entity(type, Seed.id(materiaal)).set("omschrijving", Seed.str(materiaal, "omschrijving"))
                    .set("uri", Seed.str(materiaal, "uri"))
                    .set("sortering", Seed.num(materiaal, "sortering") != null ? Seed.num(materiaal, "sortering") : 0L)
                    .set("zichtbaarVoorLeerling", true)
                    .set("jaarbijlageMap", map != null ? entity("studiewijzer.RStudiewijzerJaarBijlageMap", map) : null));
        }
        return list;
    }

    private String medewerkerNaam(long id) {
        JsonObject medewerker = Seed.find(db, "medewerkers", id);
        return naam(Seed.str(medewerker, "voorletters"), Seed.str(medewerker, "voorvoegsel"), Seed.str(medewerker, "achternaam"));
    }

    private String persoonNaam(long accountId) {
        JsonObject account = Seed.find(db, "accounts", accountId);
        if (account.has("leerling")) {
            JsonObject leerling = leerling(Seed.num(account, "leerling"));
            return naam(Seed.str(leerling, "roepnaam"), Seed.str(leerling, "voorvoegsel"), Seed.str(leerling, "achternaam"));
        }
        JsonObject verzorger = Seed.find(db, "verzorgers", Seed.num(account, "verzorger"));
        return naam(Seed.str(verzorger, "voorletters"), Seed.str(verzorger, "voorvoegsel"), Seed.str(verzorger, "achternaam"));
    }

    private static String naam(String... delen) {
        List<String> gevuld = new ArrayList<String>();
        for (String deel : delen) {
            if (!isBlank(deel)) {
                gevuld.add(deel);
            }
        }
        return String.join(" ", gevuld);
    }

    /**
     * Whether a lesson group runs on a day: it may have an end date ("tot").
     */
    private static boolean running(JsonObject lesgroep, LocalDate dag) {
        String tot = Seed.str(lesgroep, "tot");
        return tot == null || !dag.isAfter(Seed.date(tot));
    }

    /**
     * Whether an entry with begin and eind overlaps the days van to tot (either may be open).
     */
    private static boolean overlaps(JsonObject entry, LocalDate van, LocalDate tot) {
        LocalDate begin = Seed.date(Seed.str(entry, "begin"));
        LocalDate eind = Seed.str(entry, "eind") != null ? Seed.date(Seed.str(entry, "eind")) : begin;
        return (tot == null || !begin.isAfter(tot)) && (van == null || !eind.isBefore(van));
    }

    private static Long linkId(JsonObject linkable) {
        if (linkable == null) {
            return null;
        }
        for (String rel : Arrays.asList("self", "koppeling")) {
            for (JsonObject link : Seed.objects(linkable, "links")) {
                if (rel.equals(Seed.str(link, "rel")) && Seed.num(link, "id") != null) {
                    return Seed.num(link, "id");
                }
            }
        }
        return null;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw notFound();
        }
    }

    private static Status notFound() {
        return new Status(404, "not_found", "Niet gevonden");
    }

    private static J entity(String type, long id) {
        J link = new J().set("id", id).set("rel", "self").set("type", type);
        return new J().set("links", Collections.singletonList(link)).set("$type", type).set("additionalObjects", new J());
    }

    private static J extra(J entity, String key, Object value) {
        ((J) entity.get("additionalObjects")).set(key, value);
        return entity;
    }

    private static J items(List<J> list) {
        return new J().set("items", list);
    }

    @SuppressWarnings("unchecked")
    private static long idOf(J entity) {
        return (Long) ((List<J>) entity.get("links")).get(0).get("id");
    }

    /**
     * A single object; its additional objects only as far as asked for.
     */
    private void single(Ctx c, J entity) throws IOException {
        c.call.send(200, trim(c, entity), PLATINUM);
    }

    /**
     * The answer to a write: the whole object, additional objects included.
     */
    private void written(Ctx c, J entity) throws IOException {
        c.call.send(200, entity, PLATINUM);
    }

    private static J trim(Ctx c, J entity) {
        ((J) entity.get("additionalObjects")).keySet().retainAll(c.call.params("additional"));
        return entity;
    }

    /**
     * A list in id order (sort=desc-id reverses it), paged: Range "items=a-b" gives items a to b,
     * no Range the first page; Content-Range tells which items of how many (not sent when empty).
     */
    private void page(Ctx c, List<J> list) throws IOException {
        list.sort(Comparator.comparingLong(Rest::idOf));
        if ("desc-id".equals(c.call.param("sort"))) {
            Collections.reverse(list);
        }
        int total = list.size();
        int lo = 0;
        int hi = Math.min(total, PAGE_SIZE) - 1;
        String range = c.call.exchange.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher matcher = RANGE.matcher(range);
            if (!matcher.matches() || Long.parseLong(matcher.group(1)) > Long.parseLong(matcher.group(2))) {
                throw new Status(416, "invalid_range", "Range moet items=a-b zijn");
            }
            lo = (int) Math.min(Long.parseLong(matcher.group(1)), total);
            hi = (int) Math.min(Long.parseLong(matcher.group(2)), total - 1L);
        }
        List<J> page = new ArrayList<J>();
        for (int i = lo; i <= hi; i++) {
            page.add(trim(c, list.get(i)));
        }
        if (!page.isEmpty()) {
            c.call.exchange.getResponseHeaders().set("Content-Range", "items " + lo + "-" + hi + "/" + total);
        }
        c.call.send(200, items(page), PLATINUM);
    }

    /**
     * The signed-in account and the students it may see.
     */
    private final class Ctx {

        final Call call;
        final Grant grant;
        final JsonObject account;
        final long accountId;
        final long identity;
        final List<Long> visible;

        Ctx(Call call, Grant grant) {
            this.call = call;
            this.grant = grant;
            this.account = grant.account;
            this.accountId = Seed.id(account);
            if (account.has("leerling")) {
                identity = Seed.num(account, "leerling");
                visible = Collections.singletonList(identity);
            } else {
                identity = Seed.num(account, "verzorger");
                visible = Seed.ids(Seed.find(db, "verzorgers", identity), "kinderen");
            }
        }

        /**
         * The visible students, or the one named by leerling=... (403 when not visible).
         */
        List<Long> scope() {
            String leerling = call.param("leerling");
            if (leerling == null) {
                return visible;
            }
            long id = number(leerling);
            if (!visible.contains(id)) {
                throw new Status(403, "forbidden", "Geen toegang tot deze leerling");
            }
            return Collections.singletonList(id);
        }

        /**
         * Those of the given students that are in scope.
         */
        List<Long> among(List<Long> leerlingen) {
            List<Long> result = new ArrayList<Long>(leerlingen);
            result.retainAll(scope());
            return result;
        }

        LocalDate date(String name, LocalDate otherwise) {
            String value = call.param(name);
            try {
                return value != null ? Seed.date(value) : otherwise;
            } catch (RuntimeException e) {
                throw new Status(400, "invalid_request", name + " is geen datum");
            }
        }
    }
}
