package nl.brabezo.somtoday.leerlinglib.model.special;

import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.Map;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PNotificatieDao;

import org.greenrobot.greendao.DaoException;

/**
 * Stored push notification. The identifier is that of the object the message is about (a
 * resultaat, bericht or maatregeltoekenning) and doubles as the id of the shown notification.
 */
public class PNotificatie implements Entity, Serializable {

	/**
	 * The serialized form holds only the five data fields; the DAO references are transient, so a
	 * deserialized copy stays detached until __setDaoSession is called again.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Keys of the push data. identifier, leerlingIdentifier and source form the payload that
	 * {@link SNotification} models; titel and body are the texts shown.
	 */
	private static final String KEY_IDENTIFIER = "identifier";

	private static final String KEY_LEERLING_IDENTIFIER = "leerlingIdentifier";

	private static final String KEY_SOURCE = "source";

	private static final String KEY_TITEL = "titel";

	private static final String KEY_BODY = "body";

	private Long identifier;

	private Long leerlingIdentifier;

	private PNotificatieType type;

	private String titel;

	private String body;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PNotificatieDao myDao;

	/**
	 * Takes every value as given, without the checks the RemoteMessage constructor makes.
	 */
	public PNotificatie(Long identifier, Long leerlingIdentifier, PNotificatieType type,
			String titel, String body) {
		this.identifier = identifier;
		this.leerlingIdentifier = leerlingIdentifier;
		this.type = type;
		this.titel = titel;
		this.body = body;
	}

	public PNotificatie() {
	}

	/**
	 * Reads the notification from the data of a push message.
	 *
	 * @throws NotificationNotValidException
	 *             when identifier, leerlingIdentifier or source is missing or invalid.
	 */
	public PNotificatie(RemoteMessage remoteMessage) throws NotificationNotValidException {
		Map<String, String> data = remoteMessage.getData();
		// The three required keys are checked and parsed before any field is set, so an invalid
		// message yields no object.
		SNotification notification = parse(data);
		this.identifier = notification.getIdentifier();
		this.leerlingIdentifier = notification.getLeerlingIdentifier();
		// The source is matched by feature, not by name, so a source whose feature no type shares
		// is rejected.
		this.type = getType(notification.getSource());
		// titel and body are optional: a missing key leaves the field null rather than failing the
		// message.
		this.titel = data.get(KEY_TITEL);
		this.body = data.get(KEY_BODY);
	}

	private static SNotification parse(Map<String, String> data)
			throws NotificationNotValidException {
		String identifier = data.get(KEY_IDENTIFIER);
		String leerlingIdentifier = data.get(KEY_LEERLING_IDENTIFIER);
		String source = data.get(KEY_SOURCE);
		// An empty identifier passes this check and then fails in Long.parseLong below.
		if (identifier == null || leerlingIdentifier == null || source == null) {
			throw new NotificationNotValidException(
					"Push message lacks identifier, leerlingIdentifier or source: " + data);
		}

		// A bad id (NumberFormatException) and an unknown source are both IllegalArgumentExceptions.
		try {
			// Ids outside the long range or with a decimal point, e.g. "12.0", also fail here.
			return new SNotification(Long.parseLong(identifier), Long.parseLong(leerlingIdentifier),
					source);
		} catch (IllegalArgumentException e) {
			throw new NotificationNotValidException("Push message is not valid: " + data);
		}
	}

	/**
	 * The type that opens the same feature as the source.
	 */
	private static PNotificatieType getType(SNotification.Source source)
			throws NotificationNotValidException {
		// The first type in declaration order whose feature matches wins, so a later type with the
		// same feature is never chosen.
		for (PNotificatieType type : PNotificatieType.values()) {
			if (type.getFeature().equals(source.getFeature())) {
				return type;
			}
		}
		throw new NotificationNotValidException("No notification type for source " + source);
	}

	@Override
	public Long getIdentifier() {
		return identifier;
	}

	@Override
	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	public Long getLeerlingIdentifier() {
		return leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier) {
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public PNotificatieType getType() {
		return type;
	}

	public void setType(PNotificatieType type) {
		this.type = type;
	}

	public String getTitel() {
		return titel;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session detaches the entity; refresh, update and delete then throw a
		// DaoException.
		myDao = daoSession != null ? daoSession.getPNotificatieDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}
}
