package org.braranix.logreportingproductservice;

/**
 * Service identifiers as sent by the server; names are matched by valueOf, so renaming a constant
 * breaks parsing of that code.
 */
public enum ServiceCodes
{
	/**
	 * UNDEFINED is first, and RequestStatus takes the enum class from values()[0], so the enum
	 * must never be empty.
	 */
	UNDEFINED,
	/// SecurityValidatorCoreService
	SECURITY_VALIDATOR_CORE_SERVICE,
	/// NonGPHRegistrationCoreService
	NON_GPH_REGISTRATION_CORE_SERVICE,
	/// GPHRegistrationCoreService
	GPH_REGISTRATION_CORE_SERVICE,
	/// SAP Cache
	SAP_CACHE_CORE_SERVICE,
	ADMIN_CORE_SERVICE,
	BEOACCOUNT_MANAGEMENT_SERVICE,
	BEOACCOUNT_MANAGEMENT_ADMIN_SERVICE,
	BEOACCOUNT_MANAGEMENT_UI_SERVICE,
	SOFTWARE_UPDATE_SERVICE,
	SOFTWARE_UPDATE_ADMIN_SERVICE,
	/// NetRadio Service
	NET_RADIO_SERVICE,
	NET_RADIO_SCHEDULER_SERVICE,
	NET_RADIO_ADMIN_SERVICE,
	LOG_REPORTING_SERVICE,
	LOG_REPORTING_ADMIN_SERVICE,
	/// PUC Service
	PUC_SERVICE,
	PUC_SCHEDULER_SERVICE,
	PUC_ADMIN_SERVICE,
	BEOPORTAL_ADMIN_SERVICE,
	///  CD MetaData SERVICE
	CD_METADATA_SERVICE,
	CD_METADATA_ADMIN_SERVICE,
	///  Log Reporting Service for anonymous users
	LOG_REPORTING_ANONYMOUS_SERVICE,
	///  NetTV Service
	NET_TV_SERVICE,
	NET_TV_SCHEDULER_SERVICE,
	NET_TV_ADMIN_SERVICE,
	/// NetTV SAP SERVICE
	NET_TV_SAP_SERVICE,
	NET_TV_BP2_SUPPORT_SERVICE,
	/// Cleanup Timer Services;
	CLEANUP_TIMER_SERVICE,
	/// Settings Service
	SETTINGS_SERVICE,
	SETTINGS_SUBMITTER_SERVICE,
	/// Settings Admin Service
	SETTINGS_ADMIN_SERVICE,
	/// Heartbeat Services
	HEARTBEAT_SERVICE,
	/// Heartbeat Admin Service
	HEARTBEAT_ADMIN_SERVICE,
	/// Heartbeat Monitoring Timer Service
	HEARTBEAT_MONITORING_TIMER_SERVICE,
	/// Heartbeat Timer Service
	HEARTBEAT_TIMER_SERVICE,
}
