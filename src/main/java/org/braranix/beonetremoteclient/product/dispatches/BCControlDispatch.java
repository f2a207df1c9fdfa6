/*
 * Holds the control side of one product: zone and system feature lists, volume, mode and speaker
 * controllers, command maps and child dispatches, most of them stored through setters. The
 * constructor only builds a factory, an open mode and a multiroom dispatch; no request is sent
 * until constructDispatch or checkAndConstructDispatch runs. constructDispatch chains HTTP GETs:
 * zone features first, then active sources and system features. When the active-sources request
 * answers, with data or with an error, the factory builds or checks its part and this parent is
 * marked configured. The remaining methods read or change zone sources and active sources and
 * report through BCCompletionBlock callbacks, and an atomic destroyed flag makes each callback
 * here drop its result once destroy has run.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.control.BCFeature;
import org.braranix.beonetremoteclient.product.control.BCInputDispatch;
import org.braranix.beonetremoteclient.product.control.BCOpenMode;
import org.braranix.beonetremoteclient.product.control.IBCZoneVolumeProtocol;
import org.braranix.beonetremoteclient.product.control.customcommand.BCCustomCommand;
import org.braranix.beonetremoteclient.product.control.customcommand.BCCustomCommandDispatch;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueueDispatch;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCCinema;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCSnapshotManager;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlBufferSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlDiscTrack;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSoundAdjustment;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSpeakerWiredSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlSpeakerWirelessSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.IBCZoneControlPictureFormatProtocol;
import org.braranix.beonetremoteclient.product.control.zonecontrol.IBCZoneControlPictureModeProtocol;
import org.braranix.beonetremoteclient.product.control.zonecontrol.IBCZoneControlSoundModeProtocol;
import org.braranix.beonetremoteclient.product.control.zonecontrol.IBCZoneControlSpeakerGroupProtocol;
import org.braranix.beonetremoteclient.product.control.zonecontrol.IBCZoneControlStandPositionProtocol;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCControlDispatch implements IBCDispatchProtocol
{
	/**
	 * Package and class tags passed to every JLogger call in this class.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.dispatches";
	private String CLASS_NAME = "BCControlDispatch";
	
	/**
	 * Replaced by setFeatures or by the recursive zone features result in constructDispatch, even
	 * when that result is an empty list from a failed response.
	 */
	private ArrayList<BCFeature> zoneFeatures;
	/**
	 * Has no setter; it is set only by the system features request in constructDispatch and stays
	 * null until that request answers.
	 */
	private ArrayList<BCFeature> systemFeatures;
	private BCProduct product;
	
	/**
	 * Set only through setReady and cleared by invalidateDispatchReady; nothing else in this class
	 * reads or changes it.
	 */
	private boolean ready = false;
	
	/**
	 * Checked at the start of the public request methods and again inside the HTTP callbacks, so a
	 * result that arrives after destroy is dropped.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	
	private IBCZoneVolumeProtocol zoneSpeakerVolume;
	private IBCZoneVolumeProtocol zoneHeadphoneVolume;
	private IBCZoneControlSoundModeProtocol zoneSoundMode;
	private IBCZoneControlSpeakerGroupProtocol zoneSpeakerGroup;
	private IBCZoneControlPictureModeProtocol zonePictureMode;
	private IBCZoneControlPictureFormatProtocol zonePictureFormat;
	private IBCZoneControlStandPositionProtocol zoneStandPosition;
	
	/**
	 * Keys and values are untyped Objects; nullDispatch clears this map and the source map below.
	 */
	private HashMap<Object, Object>	zoneCommands;
	private HashMap<Object, Object>	sourceCommands;
	
	private ArrayList<BCCustomCommand>   sourceCustomCommands;
	
	private BCCustomCommandDispatch customCommandDispatch;
	private BCPlayQueueDispatch playQueueDispatch;
	private BCZoneControlSoundAdjustment zoneSoundAdjustment;
	private BCZoneControlSpeakerWiredSetup zoneSpeakerWiredSetup;
	private BCZoneControlSpeakerWirelessSetup zoneSpeakerWirelessSetup;
	private BCSource source;
	private BCInputDispatch inputDispatch;
	
	/**
	 * Built in the constructor with this dispatch as its argument; isConfigured,
	 * controlProfilesNotReadyCount and destroy all delegate to it.
	 */
	private BCControlDispatchFactory factory;
	
	private BCZoneControlDiscTrack discTrack;
	
	private BCSnapshotManager snapshotManager;
	
	private BCCinema cinema;
	
	private BCZoneControlBufferSetup zoneBufferSetup;
	
	private BCOpenMode openMode;

	private BCMultiroomDispatch multiroomDispatch;
	
	/**
	 * Becomes true when the active-sources step of constructDispatch answers. It becomes false
	 * again when the zone features request fails with a transport error, which lets
	 * checkAndConstructDispatch run again.
	 */
	private boolean isConfiguredControlParent;

	/**
	 * Sends no request; the feature and active-source data stay unset until constructDispatch or
	 * checkAndConstructDispatch is called.
	 */
	public BCControlDispatch(BCProduct product)
	{
		this.product = product;
		
		factory = new BCControlDispatchFactory(this);
		
		openMode = new BCOpenMode(product);
		
		multiroomDispatch = new BCMultiroomDispatch(product);
	}
	
	public BCMultiroomDispatch getMultiroomDispatch() 
	{
		return multiroomDispatch;
	}

	public BCZoneControlDiscTrack getDiscTrack()
	{
		return discTrack;
	}

	/**
	 * Package-private, so only code in this package can replace the disc track controller.
	 */
	void setDiscTrack(BCZoneControlDiscTrack discTrack)
	{
		this.discTrack = discTrack;
	}

	public BCSnapshotManager getSnapshotManager()
	{
		return snapshotManager;
	}

	public void setSnapshotManager(BCSnapshotManager snapshotManager)
	{
		this.snapshotManager = snapshotManager;
	}

	public BCCinema getCinema()
	{
		return cinema;
	}

	public void setCinema(BCCinema cinema)
	{
		this.cinema = cinema;
	}

	public BCZoneControlBufferSetup getZoneBufferSetup()
	{
		return zoneBufferSetup;
	}

	public void setZoneBufferSetup(BCZoneControlBufferSetup zoneBufferSetup)
	{
		this.zoneBufferSetup = zoneBufferSetup;
	}

	public BCInputDispatch getInputDispatch()
	{
		return inputDispatch;
	}

	public void setInputDispatch(BCInputDispatch inputDispatch)
	{
		this.inputDispatch = inputDispatch;
	}

	public BCSource getSource()
	{
		return source;
	}
	
	/**
	 * Returns 1 while the parent step of constructDispatch has not completed and 0 afterwards, so
	 * the result can be summed with other not-ready counts.
	 */
	public int controlParentProfileNotCreatedCount()
	{
		return isConfiguredControlParent ? 0 : 1;
	}

	public void setSource(BCSource source)
	{
		this.source = source;
	}

	public BCPlayQueueDispatch getPlayQueueDispatch()
	{
		return playQueueDispatch;
	}
	
	public void setPlayQueueDispatch(BCPlayQueueDispatch playQueueDispatch)
	{
		this.playQueueDispatch = playQueueDispatch;
	}

	/**
	 * Despite its name this sets zoneFeatures only; systemFeatures cannot be set from outside.
	 */
	public void setFeatures(ArrayList<BCFeature> features) 
	{
		this.zoneFeatures = features;
	}

	
	public void setZoneSpeakerVolume(IBCZoneVolumeProtocol zoneSpeakerVolume) 
	{
		this.zoneSpeakerVolume = zoneSpeakerVolume;
	}

	
	public void setZoneHeadphoneVolume(IBCZoneVolumeProtocol zoneHeadphoneVolume)
	{
		this.zoneHeadphoneVolume = zoneHeadphoneVolume;
	}

	
	public void setZoneSoundMode(IBCZoneControlSoundModeProtocol zoneSoundMode) 
	{
		this.zoneSoundMode = zoneSoundMode;
	}

	public BCZoneControlSoundAdjustment getZoneSoundAdjustment() 
	{
		return zoneSoundAdjustment;
	}

	public void setZoneSoundAdjustment(BCZoneControlSoundAdjustment zoneSoundAdjustment) 
	{
		this.zoneSoundAdjustment = zoneSoundAdjustment;
	}

	public BCZoneControlSpeakerWiredSetup getZoneSpeakerWiredSetup()
	{
		return zoneSpeakerWiredSetup;
	}

	public void setZoneSpeakerWiredSetup(
			BCZoneControlSpeakerWiredSetup zoneSpeakerWiredSetup) 
	{
		this.zoneSpeakerWiredSetup = zoneSpeakerWiredSetup;
	}

	public BCZoneControlSpeakerWirelessSetup getZoneSpeakerWirelessSetup() 
	{
		return zoneSpeakerWirelessSetup;
	}
	
	public void setZoneSpeakerWirelessSetup(
			BCZoneControlSpeakerWirelessSetup zoneSpeakerWirelessSetup) 
	{
		this.zoneSpeakerWirelessSetup = zoneSpeakerWirelessSetup;
	}

	
	public void setZoneSpeakerGroup(IBCZoneControlSpeakerGroupProtocol zoneSpeakerGroup) 
	{
		this.zoneSpeakerGroup = zoneSpeakerGroup;
	}

	
	public void setZonePictureMode(IBCZoneControlPictureModeProtocol zonePictureMode)
	{
		this.zonePictureMode = zonePictureMode;
	}

	
	public void setZonePictureFormat(IBCZoneControlPictureFormatProtocol zonePictureFormat)
	{
		this.zonePictureFormat = zonePictureFormat;
	}

	
	public void setZoneStandPosition(IBCZoneControlStandPositionProtocol zoneStandPosition)
	{
		this.zoneStandPosition = zoneStandPosition;
	}

	
	public void setZoneCommands(HashMap<Object, Object> zoneCommands)
	{
		this.zoneCommands = zoneCommands;
	}

	
	public void setSourceCommands(HashMap<Object, Object> sourceCommands)
	{
		this.sourceCommands = sourceCommands;
	}
	

	public void setCustomCommandDispatch(
			BCCustomCommandDispatch customCommandDispatch) 
	{
		this.customCommandDispatch = customCommandDispatch;
	}
	

	public void setSourceCustomCommands(
			ArrayList<BCCustomCommand> sourceCustomCommands)
	{
		this.sourceCustomCommands = sourceCustomCommands;
	}

	
	
	/**
	 * Swaps the product that all later requests and product updates in this class use.
	 */
	public void  setProduct(BCProduct product)
	{
		this.product = product;
	}
	
	public BCCustomCommandDispatch getCustomCommandDispatch() 
	{
		return customCommandDispatch;
	}

	public ArrayList<BCFeature> getZoneFeatures()
	{
		return zoneFeatures;
	}
	
	public ArrayList<BCFeature> getSystemFeatures()
	{
		return systemFeatures;
	}
	
	public IBCZoneVolumeProtocol getZoneSpeakerVolume() 
	{
		return zoneSpeakerVolume;
	}

	public IBCZoneVolumeProtocol getZoneHeadphoneVolume()
	{
		return zoneHeadphoneVolume;
	}

	public IBCZoneControlSoundModeProtocol getZoneSoundMode() 
	{
		return zoneSoundMode;
	}

	public IBCZoneControlSpeakerGroupProtocol getZoneSpeakerGroup()
	{
		return zoneSpeakerGroup;
	}

	public IBCZoneControlPictureModeProtocol getZonePictureMode() 
	{
		return zonePictureMode;
	}

	public IBCZoneControlPictureFormatProtocol getZonePictureFormat() 
	{
		return zonePictureFormat;
	}

	public IBCZoneControlStandPositionProtocol getZoneStandPosition() 
	{
		return zoneStandPosition;
	}
	
	public HashMap<Object, Object> getZoneCommands() 
	{
		return zoneCommands;
	}
	
	public HashMap<Object, Object> getSourceCommands()
	{
		return sourceCommands;
	}
	
	public ArrayList<BCCustomCommand> getSourceCustomCommands() 
	{
		return sourceCustomCommands;
	}

	public BCControlDispatchFactory getFactory()
	{
		return factory;
	}

	public void setFactory(BCControlDispatchFactory factory)
	{
		this.factory = factory;
	}
	
	public BCOpenMode getOpenMode()
	{
		return openMode;
	}

	public void setOpenMode(BCOpenMode openMode)
	{
		this.openMode = openMode;
	}
	
	@Override
	public BCProduct getProduct()
	{	
		return product;
	}

	/**
	 * Sends a GET on the concurrent queue and parses the features on success. A response that
	 * carries an error still reaches onCompletionBlockWithBCFeature, with an empty list. A failure
	 * reported through the single-argument callback goes to onCompletionBlock(error) instead.
	 */
	void zoneFeaturesForPath(String pathToAdd, final BCCompletionBlock completionBlock) 
	 {
		 if (isDestroyed.get()) return;
		 
		 JLogger.debug(PACKAGE_NAME, CLASS_NAME, "inside zoneFeaturesForPath of BCControlDispatch");
		 
		 product.getHttpClient().getRequestWithPath(pathToAdd, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock()
		 {
			@Override
			public void onCompletionBlock(String requestMethod, int statusCode, JSONObject json, BCCustomError error) throws JSONException
			{
				if (isDestroyed.get()) return;
				 
				// Starts as an empty list so that a response with an error still hands the caller
				// a non-null list.
				ArrayList<BCFeature> features_local = new ArrayList<BCFeature>();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "inside onCompletionBlock: for zonefeatures");
				
				if(error == null) 
				{						
					features_local = BCJsonInterpreter.featuresFromPayload(json, product);
				}
				// Checked again because destroy may have run while the payload was being parsed.
				if(!isDestroyed.get() && completionBlock != null)
				{
					if(completionBlock.isLogMoreInfo())
					{
						JLogger.info("com.profile.creation.time", "ProfileCreation", "ZONE_FEATURES_PROFILE is configured & ready for use.");
					}
					completionBlock.onCompletionBlockWithBCFeature(features_local, error);
				}
				
			}

			@Override
			public void onCompletionBlock(BCCustomError error)
			{
				if(!isDestroyed.get() && completionBlock != null)
				{
					completionBlock.onCompletionBlock(error);
				}
			}
		 }, null);
	}
	
	
		 
	/**
	 * Unlike the features request, a response with an error yields a null source list, not an
	 * empty one. When no completion block is given, the result is discarded without parsing.
	 */
	public void zoneSourcesWithCompletionBlock(final BCCompletionBlock completionBlock)
	{
		if(isDestroyed.get())return;
		
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Sources", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock()
		{

			@Override
			public void onCompletionBlock(String requestMethod, int statusCode, JSONObject json, BCCustomError error) throws JSONException
			{								
				if(isDestroyed.get() || completionBlock == null)return;
					
				ArrayList<BCSource> sources = null;
				
				if(error == null)
				{
					sources = BCJsonInterpreter.sourcesFromPayload(json);
				}
				if(completionBlock.isLogMoreInfo())
				{
					JLogger.info("com.profile.creation.time", "ProfileCreation", "ZONE_SOURCE_PROFILE is configured & ready for use.");
				}
				completionBlock.onCompletionBlockWithBCSource(sources, error);
			}

			@Override
			public void onCompletionBlock(BCCustomError error)
			{
				if(!isDestroyed.get() && completionBlock != null)
				{
					completionBlock.onCompletionBlock(error);
				}
			}					

		}, null);
	}
	
	
	/**
	 * Parses the response into two fresh experiences and stores both on the product before the
	 * caller hears of them. An experience whose source or source identifier is missing is replaced
	 * by null, so the product's stored experience is cleared.
	 */
	public void zoneActiveSourcesWithCompletionBlock(final BCCompletionBlock completionBlock)
	{
		
		if(isDestroyed.get()) return;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "inside zoneActiveSourcesWithCompletionBlock of BCControlDispatch");
		
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/ActiveSources", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock()
		 {
			@Override
			public void onCompletionBlock(String requestMethod, int statusCode, JSONObject json, BCCustomError error) throws JSONException 
			{
				// Created before the destroyed check because the interpreter fills them in place
				// rather than returning new objects.
				BCExperience primary = new BCExperience();
				BCExperience secondary = new BCExperience();
					
				if(isDestroyed.get())return;
					
				if(error == null)
				{
					BCJsonInterpreter.activeSourcesFromPayload(json, primary, secondary);
				}
					
				// Example: a response naming only a primary source leaves secondary's source null,
				// so secondary becomes null and setSecondaryExperience(null) clears the product's
				// secondary.
				if (primary.getSource() == null || primary.getSource().getIdentifier() == null)
				{
					primary = null;
				}
					
				if (secondary.getSource() == null || secondary.getSource().getIdentifier() == null)
				{
					secondary = null;
				}
				
				product.setPrimaryExperience(primary);
				product.setSecondaryExperience(secondary);
					
				if(!isDestroyed.get() && completionBlock != null)
				{
					if(completionBlock.isLogMoreInfo())
					{
						JLogger.info("com.profile.creation.time", "ProfileCreation", "ZONE_ACTIVE_SOURCE_PROFILE is configured & ready for use.");
					}
					completionBlock.onCompletionBlock(primary, secondary, error);
				}
				
			}

			@Override
			public void onCompletionBlock(BCCustomError error)
			{
				if(!isDestroyed.get() && completionBlock != null)
				{
					completionBlock.onCompletionBlock(error);
				}
			}
					
		 }, null);
	}

	
	/**
	 * Builds a nested map body and POSTs it on the serial queue. Example: primary with id "a" and
	 * name "A", no product info, and secondary null gives
	 * {"primaryExperience":{"source":{"id":"a","friendlyName":"A"}},"activeSources":{"primary":"a"}}.
	 * When both sources are null, an empty body is posted.
	 */
	public void zoneSetActiveSources(BCSource primary, BCSource secondary, final BCCompletionBlock completionBlock) 
	{
		HashMap<String, Object> activeSources = new HashMap<String,Object>();
		HashMap<String, Object> activeSourcesPayload = new HashMap<String,Object>();
		
		if (primary != null) 
		{
			HashMap<String, Object> primarySourcePayload = new HashMap<String,Object>();
			HashMap<String, Object> sourcePayload = new HashMap<String,Object>();
			
			primarySourcePayload.put("id", primary.getIdentifier());
			primarySourcePayload.put("friendlyName", primary.getFriendlyName());
			
			activeSourcesPayload.put("primary", primary.getIdentifier());

			// The product block is added only when both the friendly name and the jabber id are
			// present; one of them alone is left out.
			if(primary.getProductFriendlyName() != null && primary.getProductJabberId() != null)
			{
				HashMap<String, Object> primaryProductPayload = new HashMap<String,Object>();
				primaryProductPayload.put("jid", primary.getProductJabberId());
				primaryProductPayload.put("friendlyName", primary.getProductFriendlyName());
				primarySourcePayload.put("product", primaryProductPayload);
			}
			
			sourcePayload.put("source",primarySourcePayload);
			activeSources.put("primaryExperience", sourcePayload);
		}

		if (secondary != null)
		{
			HashMap<String, Object> secondarySourcePayload = new HashMap<String,Object>();
			HashMap<String, Object> sourcePayload = new HashMap<String,Object>();
			
			secondarySourcePayload.put("id", secondary.getIdentifier());
			secondarySourcePayload.put("friendlyName", secondary.getFriendlyName());
			
			activeSourcesPayload.put("secondary", secondary.getIdentifier());
			
			if(secondary.getProductFriendlyName() != null && secondary.getProductJabberId() != null)
			{
				HashMap<String, Object> secondaryProductPayload = new HashMap<String,Object>();
				secondaryProductPayload.put("jid", secondary.getProductJabberId());
				secondaryProductPayload.put("friendlyName", secondary.getProductFriendlyName());
				secondarySourcePayload.put("product", secondaryProductPayload);
			}
			
			sourcePayload.put("source", secondarySourcePayload);
			activeSources.put("secondaryExperience", sourcePayload);
		}
		
		// The activeSources entry is attached only when a primary is given, so with only a
		// secondary the body carries secondaryExperience alone.
		if (primary != null) 
		{
			activeSources.put("activeSources", activeSourcesPayload);
		}
		
		product.getHttpClient().postRequestWithPath("/BeoZone/Zone/ActiveSources", activeSources, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() 
		{
			@Override
			public void onCompletionBlock(String requestMethod, int statusCode, JSONObject json, BCCustomError error) 
			{
				if(!isDestroyed.get())returnResponse(completionBlock, error);
			}

			
			@Override
			public void onCompletionBlock(BCCustomError error)
			{
				if(!isDestroyed.get())returnResponse(completionBlock, error);
			}
			
			
		}, null);
	}
	
	
	/**
	 * Clears the controller references and command maps so their getters return null. Features,
	 * sources, child dispatches, the factory and the configured flags are left untouched.
	 */
	public void nullDispatch()
	{
		zonePictureFormat = null;
		zonePictureMode = null;
		zoneSoundMode = null;
		
		zoneSoundAdjustment = null;
		zoneSpeakerGroup = null;
		zoneSpeakerWiredSetup = null;
		zoneSpeakerWirelessSetup = null;
		
		zoneStandPosition = null;
		zoneSpeakerVolume = null;
		zoneHeadphoneVolume = null;
		
		zoneCommands = null;
		sourceCommands = null;
		sourceCustomCommands = null;
	}
	
	
	@Override
	public boolean isReady()
	{
		return ready;
	}
	
	public void setReady(boolean value)
	{
		this.ready = value;
	}

	/**
	 * True only when both this parent step and the factory report configured.
	 */
	@Override
	public boolean isConfigured()
	{
		return isConfiguredControlParent && factory.isConfigured();
	}

	/**
	 * Runs the build only while the parent is unconfigured and uses check mode. In that mode the
	 * factory checks instead of rebuilding, and the product is notified when the run finishes.
	 */
	@Override
	public void checkAndConstructDispatch()
	{
		if(!isConfiguredControlParent)
		{
			constructDispatch(true);
		}
	}

	/**
	 * Counts the factory's profiles only; controlParentProfileNotCreatedCount covers this parent.
	 */
	public int controlProfilesNotReadyCount() 
	{
		return factory.controlProfilesNotReadyCount();
	}

	@Override
	public void constructDispatch()
	{
		constructDispatch(false);
	}
	
	/**
	 * Order: zone features first, then active sources and system features are both started from
	 * the features callback. The factory runs when active sources answers, so it may run before
	 * systemFeatures is set. A transport failure on zone features skips the factory build
	 * entirely.
	 */
	private void constructDispatch(final boolean isCheckingAndConstructing)
	{
		if(isDestroyed.get())return;
		
		JLogger.info(PACKAGE_NAME, "BCProduct", "Re-constructing controlDispatch ");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "inside constructDispatch of BCControlDispatch");
		
		
		// The next steps start from the feature callback, which also fires when the response held
		// an error, so the chain goes on with an empty feature list.
		zoneFeaturesForPath("/BeoZone/Zone/?list=recursive+features", new BCCompletionBlock() 
		{
			@Override
			public void onCompletionBlockWithBCFeature(ArrayList<BCFeature> list, BCCustomError error) 
			{
				zoneFeatures = list;
							
				// zoneActiveSourcesWithCompletionBlock already checks the destroyed flag before
				// calling back, so this block has no check of its own.
				zoneActiveSourcesWithCompletionBlock(new BCCompletionBlock()
				{
					@Override
					public void onCompletionBlock(BCExperience primary, BCExperience second, BCCustomError error) 
					{
						// The same values were already stored on the product inside
						// zoneActiveSourcesWithCompletionBlock; storing them again changes
						// nothing.
						product.setPrimaryExperience(primary);
						product.setSecondaryExperience(second);
						 
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Product:" + product.getFriendlyName() + "\nPrimary:" + primary + "\nSecondary:" + second);
						
						if(isCheckingAndConstructing)
						{
							factory.checkAndConstructDispatch();
						}
						else
						{
							factory.constructDispatch();
						}
						// The product is notified only when this run is the one that first marks
						// the parent configured. It happens only in check mode, so later
						// successful runs stay silent until a failure resets the flag.
						if(!isConfiguredControlParent)
						{
							isConfiguredControlParent = true;
							if(isCheckingAndConstructing)
							{
								product.notifyOnCompletion();
							}
						}
					}
					
					// A transport error on active sources still builds or checks the factory and
					// marks the parent configured, just without experience data.
					@Override
					public void onCompletionBlock(BCCustomError err) 
					{
						if(isDestroyed.get())return;
							
						if(isCheckingAndConstructing)
						{
							factory.checkAndConstructDispatch();
						}
						else
						{
							factory.constructDispatch();
						}
						if(!isConfiguredControlParent)
						{
							isConfiguredControlParent = true;
							if(isCheckingAndConstructing)
							{
								product.notifyOnCompletion();
							}
						}
					}
				});
							
							
				zoneFeaturesForPath("/BeoZone/System/?list=recursive+features", new BCCompletionBlock() 
				{
					@Override
					public void onCompletionBlockWithBCFeature(ArrayList<BCFeature> list, BCCustomError error) 
					{
						systemFeatures = list;
					}
				});
			}

			// Zone features failed outright: the parent is marked unconfigured and the factory is
			// not built. Normal mode then signals factory.dispatchReady, while check mode notifies
			// the product so the run still ends with a completion notice.
			@Override
			public void onCompletionBlock(BCCustomError error)
			{
				
				if(!isDestroyed.get())
				{
					
					isConfiguredControlParent = false;
					if(!isCheckingAndConstructing)
					{
						factory.dispatchReady();
					}
					else
					{
						product.notifyOnCompletion();
					}
				}
			}
		});
	}
	
	/**
	 * Sends a PUT only for a non-null source, a non-empty name and a source marked editable.
	 * Example: newFriendlyName "" reports "Invalid arguments" at once and no request is sent. A
	 * valid call targets "/BeoZone/Zone/Sources" plus the source's modify path on the serial
	 * queue.
	 */
	public void modifySourceFriendlyName(BCSource source, String newFriendlyName, final BCCompletionBlock completionBlock) 
	{
		
		if(isDestroyed.get())return;
		
		if (source != null && newFriendlyName != null && newFriendlyName.length() > 0) 
		{
			if (source.isFriendlyNameEditable()) 
			{
				HashMap<String, Object> payload = new HashMap<String, Object>();
				
				payload.put("friendlyName", newFriendlyName);
				String path = "/BeoZone/Zone/Sources" + source.getModifyPath();
				
				product.getHttpClient().putRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock()
				{	
					@Override
					public void onCompletionBlock(String requestMethod, int statusCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException 
					{
						if(!isDestroyed.get())returnResponse(completionBlock, error);
					}
		
					
					@Override
					public void onCompletionBlock(BCCustomError error)
					{
						if(!isDestroyed.get())returnResponse(completionBlock, error);
					}
				}, null);
			} 
			else 
			{
				if(!isDestroyed.get())
				{
					BCCustomError error = new BCCustomError("Source friendly name is not editable");
					returnResponse(completionBlock, error);
				}
			}
			
		} 
		else 
		{
			if(!isDestroyed.get())
			{
				BCCustomError error = new BCCustomError("Invalid arguments");
				returnResponse(completionBlock, error);
			}
		}
	}
	
	
	/**
	 * Shared delivery point for results that carry only an error: null means success. Nothing is
	 * delivered after destroy or when no block was given.
	 */
	private void returnResponse(BCCompletionBlock completionBlock, BCCustomError error)
	{
		if(!isDestroyed.get() && completionBlock != null)
		{
			completionBlock.onCompletionBlock(error);
		}
	}
	
	/**
	 * Clears only this dispatch's own flag; invalidateDispatchReadyForControlDispatch handles the
	 * child dispatches.
	 */
	@Override
	public void invalidateDispatchReady()
	{	
		ready = false;
	}
	
	/**
	 * Each child is invalidated only if it has been set, so it is safe to call before the factory
	 * has filled them in.
	 */
	protected void invalidateDispatchReadyForControlDispatch()
	{
		if(inputDispatch != null)
		{
			inputDispatch.invalidateDispatchReady();
		}
		
		if(customCommandDispatch != null)
		{
			customCommandDispatch.invalidateDispatchReady();
		}
		if(playQueueDispatch != null)
		{
			playQueueDispatch.invalidateDispatchReady();
		}
	}
	
	
	/**
	 * Fails at once with "Invalid arguments" when the experience or its delete path is null.
	 * Otherwise it sends a DELETE to the active-sources path plus that delete path on the serial
	 * queue. No destroyed check is made before sending, but returnResponse drops the result after
	 * destroy.
	 */
	public void deleteExperience(BCExperience experience, final BCCompletionBlock completionBlock)
	{
		if(experience == null || experience.getDeletePath() == null)
		{
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "deleteExperience: experience is not valid" );
			returnResponse(completionBlock, new BCCustomError("Invalid arguments"));
		}
		else
		{
			product.getHttpClient().deleteRequestWithPath("/BeoZone/Zone/ActiveSources" + experience.getDeletePath(), BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock()
			{

				@Override
				public void onCompletionBlock(String requestMethod, int statusCode,
						JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException
				{
					returnResponse(completionBlock, error);
				}

				
				@Override
				public void onCompletionBlock(BCCustomError error)
				{
					returnResponse(completionBlock, error);
				}
			}, null);
		}
	}

	/**
	 * Tears down the factory first, then raises the flag so every pending callback here drops its
	 * result. It makes no call on the HTTP client, so requests already sent still complete.
	 */
	@Override
	public void destroy()
	{
		factory.destroy();
		isDestroyed.set(true);
	}

	
}
