/*
 * Manages the device's credential profile, which holds the TuneIn, Deezer and Spotify account data
 * for a product, and sends the HTTP requests that read, create, modify and delete those accounts.
 * The constructor takes the profile's base path from the "self" link. Every request path is built
 * by appending to that base. updateProfileWithCompletionBlock fetches the profile and hands the
 * JSON to BCDeviceJsonInterpreter, which fills in the account objects. createAccount and
 * modifyAccount first exchange a PEM-encoded public key through BCSecurity.sendKey, then use the
 * returned session to encrypt the passphrase and tag the request path. All callbacks check the
 * shared isDestroyed flag before touching state or calling back.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.device.account.BCDeezerAccount;
import org.braranix.beonetremoteclient.product.device.account.BCDeviceAccount;
import org.braranix.beonetremoteclient.product.device.account.BCSpotifyAccount;
import org.braranix.beonetremoteclient.product.device.account.BCTuneInAccount;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.braranix.beonetremoteclient.product.types.BCDeviceCredentialLoginType;
import org.braranix.beonetremoteclient.security.BCSecurity;
import org.braranix.beonetremoteclient.security.BCSession;
import org.json.JSONException;
import org.json.JSONObject;

public class BCCredentialProfile implements IBCDeviceProfileProtocol
{
    private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
    private String CLASS_NAME = "BCDevicePowerMgmtProfile";
    /**
     * Set once by destroy() and never cleared. Each public method and each asynchronous callback
     * checks it first, so after destroy no new request starts and no completion block is invoked.
     */
    private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	private BCProduct product;
	private int     version;
	/**
	 * Written only by update callbacks and destroy(): true after a successful profile fetch, false
	 * after a failed one or after destroy.
	 */
	private boolean configured;
	/**
	 * Base path that every request in this class extends, for example by appending an account's
	 * trimmed create, modify, delete or self path. Stays null if the links dictionary has no
	 * "self" entry.
	 */
	private String  selfPath;
	private BCSpotifyAccount spotifyAccount;
	private BCTuneInAccount tuneInAccount;
	private BCDeezerAccount deezerAccount;
	private boolean ready;
	/**
	 * Stored and returned exactly as set; nothing in this class reads it.
	 */
	private ArrayList<Object> supportedAccountTypeList;
	
	/*!
	 * @discussion Initialise with useful information.
	 * @param product The product which the profile belongs to.
	 * @param version The version number of the profile.
	 * @param linksDictionary A dictionary containing links associated with the profile.
	 */
	public BCCredentialProfile(BCProduct product, int version, JSONObject linksDictionary)
	{
		this.product = product;
		this.version = version;
		
		// Without a "self" relation selfPath stays null, so any later method that builds a path
		// from it will work with a null base.
		if (linksDictionary.has("self"))
		{
			selfPath = "/BeoDevice" + BCToolbox.pathForRelation("self", linksDictionary);
		}
	}

	public BCTuneInAccount getTuneInAccount()
	{
		return tuneInAccount;
	}

	public void setTuneInAccount(BCTuneInAccount tuneInAccount)
	{
		this.tuneInAccount = tuneInAccount;
	}

	public boolean isReady()
	{
		return ready;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public BCDeezerAccount getDeezerAccount()
	{
		return deezerAccount;
	}

	public void setDeezerAccount(BCDeezerAccount deezerAccount)
	{
		this.deezerAccount = deezerAccount;
	}

	public BCSpotifyAccount getSpotifyAccount()
	{
		return spotifyAccount;
	}

	public void setSpotifyAccount(BCSpotifyAccount spotifyAccount)
	{
		this.spotifyAccount = spotifyAccount;
	}

	public ArrayList<Object> getSupportedAccountTypeList()
	{
		return supportedAccountTypeList;
	}

	public void setSupportedAccountTypeList(ArrayList<Object> supportedAccountTypeList)
	{
		this.supportedAccountTypeList = supportedAccountTypeList;
	}

	public String getSelfPath()
	{
		return selfPath;
	}

	public void setSelfPath(String selfPath)
	{
		this.selfPath = selfPath;
	}
    
    
	/*!
	 * @discussion Returns the associated product.
	 * @return product The product which the profile belongs to.
	 */
	@Override
	public BCProduct getProduct()
	{
		return product;
	}

	/*!
	 * @discussion Returns the associated version number.
	 * @return Returns the version number.
	 */
	@Override
	public int getVersion()
	{
		return version;
	}
	
	/*!
	 * @discussion Returns whether the profile has been configured.
	 * @return configured Has the profile been configured?
	 */
	public boolean isConfigured()
	{
		return configured;
	}

	@Override
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock)
	{
	    if(isDestroyed.get() == false)
	    {
	        String path = selfPath;
	        
	        /* Drop everything before the '.' of a "./" prefix, if there is one */
	        int location = path.indexOf("./");
	        // indexOf returns -1 when "./" is absent, so location + 1 is 0 and the path is kept
	        // whole. For "./x" the index is 0 and substring(1) gives "/x".
	        path = path.substring(location + 1);
	        
	        // Reads use the concurrent queue, while the writing requests further down use the
	        // serial queue.
	        product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
	            
	            @Override
	            public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException
	            {
	                if(isDestroyed.get() == false)
	                {
	                    if(error == null)
	                    {
	                        // The interpreter writes the parsed data into this profile's own
	                        // fields, such as the account objects, before configured is set and
	                        // the caller is told.
	                        BCDeviceJsonInterpreter.updateCredentialProfile(BCCredentialProfile.this,json);
	                        configured = true;
	                    }
	                    else
	                    {
	                        configured = false;
	                        JLogger.error(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + "Unable to get device credential mangement profile payload:"+error);
	                    }
	                    
	                    // The completion block is optional here and receives the same error, or
	                    // null on success.
	                    if(completionBlock != null)
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }
	            }

	            // This error-only callback marks the profile unconfigured without parsing anything
	            // and forwards the error unchanged.
	            @Override
	            public void onCompletionBlock(BCCustomError error)
	            {
	                if(isDestroyed.get() == false)
	                {
	                    configured = false;
	                    
	                    if(completionBlock != null)
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }
	            }

	        }, null);
	    }
	}

	/**
	 * Shortcut for a token login: no username and no passphrase, so the payload carries the token
	 * and loginType but no encrypted passphrase.
	 */
	public void createAccountWithToken(BCDeviceCredentialTypes.BCDeviceCredentialType credentialType, String token, BCCompletionBlock completionBlock)
	{
	    createAccount(credentialType, BCDeviceCredentialLoginType.TOKEN, null, null, token, completionBlock);
	}
	
	/**
	 * Picks the service's create path, exchanges a public key to open a session, encrypts the
	 * passphrase if one is given, then POSTs an "account" object to selfPath + create path +
	 * "?sessionId=". The caller's completion block gets exactly one result: an early error, the
	 * key-exchange error or the POST result.
	 */
	public void createAccount(final BCDeviceCredentialTypes.BCDeviceCredentialType credentialType, final BCDeviceCredentialLoginType loginType, String username, final String  passphrase, final String token, final BCCompletionBlock completionBlock) 
	{
	    if (!isDestroyed.get())
	    {
	        String accountPath = null;

	        BCCustomError error = null;

	        // Captured as final so the anonymous callbacks below can encrypt with the same
	        // security profile that sent the key.
	        final BCSecurity security = product.getSecurityDispatch().getSecurityProfile();

	        // Only the three service types set accountPath; the account object for TuneIn or
	        // Deezer must already have been filled in by a profile update, or an error is built.
	        switch (credentialType)
	        {
	            case BCDeviceTuneInCredential:
	                if (tuneInAccount != null)
	                {
	                    accountPath = tuneInAccount.getCreatePath();
	                } else
	                {
	                    error = new BCCustomError("TuneIn service is not available");
	                }
	                break;
	            case BCDeviceDeezerCredential:
	                if (deezerAccount != null)
	                {
	                    accountPath = deezerAccount.getCreatePath();
	                } else
	                {
	                    error = new BCCustomError("Deezer service is not avavilable");
	                }
	                break;
	            case BCDevicespotifyCredential:
	                accountPath = spotifyAccount.getCreatePath();
	                break;
	            // Any other credential type leaves both accountPath and error null.
	            default:
	                break;
	        }

	        // Returns without a request when no path was found. In the default case error is still
	        // null, so the caller is told "no error" even though nothing was created.
	        if (error != null || accountPath == null)
	        {
	            if (!isDestroyed.get())
	            {
	                completionBlock.onCompletionBlock(error);
	            }
	            return;
	        }

	        final String finalPassphrase = passphrase;
	        // Drops the first character of the create path before it is appended to selfPath, in
	        // the same way the other methods trim account paths.
	        final String finalAccountPath = accountPath.substring(1);

	        // getPublicKey returns a whole key pair: the public half is sent to the device and the
	        // private half is later passed to getEncryptedValue.
	        KeyPair keyPair = security.getPublicKey();
	        final PublicKey publicKey = keyPair.getPublic();
	        final PrivateKey privateKey = keyPair.getPrivate();

	        String stringToStore = security.getPEMencodedvalue(publicKey);
	        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "createAccount: stringToStore: " + stringToStore);
	        // The send is asynchronous. Its callback supplies the session whose key and id the
	        // request needs, so the payload and path can only be built inside it.
	        product.getSecurityDispatch().getSecurityProfile().sendKey(stringToStore, new BCCompletionBlock() {

	            @Override
	            public void onCompletionBlock(BCSession sessionInfo, BCCustomError error)
	            {
	                if (!isDestroyed.get())
	                {
	                    if (error == null)
	                    {
	                        String encyptedValue = null;

	                        // Without a passphrase, as in a token login, no encryption is done and
	                        // the "passphrase" field is left out of the payload.
	                        if (finalPassphrase != null)
	                        {
	                            encyptedValue = security.getEncryptedValue(privateKey, finalPassphrase, sessionInfo.getSessionKey());
	                            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "createAccount: encryptedValue: " + encyptedValue);
	                        }

	                        // The session id goes in the query string, which ties the POST to the
	                        // key exchange that produced the encrypted passphrase.
	                        String path = selfPath + finalAccountPath + "/?sessionId=" + sessionInfo.getSessionId();

	                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "createAccount: path: " + path);

	                        HashMap<String, Object> payload = new HashMap<String, Object>();
	                        HashMap<String, Object> onlyAccount = new HashMap<String, Object>();
	                        // The service field is the string form of the credential type given by
	                        // BCDeviceCredentialTypes.
	                        onlyAccount.put("service", BCDeviceCredentialTypes.getCredentialFromType(credentialType));

	                        if (username != null)
	                        {
	                            onlyAccount.put("username", username);
	                        }

	                        if (encyptedValue != null)
	                        {
	                            onlyAccount.put("passphrase", encyptedValue);
	                        }
	                        
	                        // loginType is always sent as its string form, and a token is added
	                        // only for a TOKEN login, so a null token with TOKEN still adds a
	                        // "token" key.
	                        onlyAccount.put("loginType", loginType.toString());
	                        
	                        if(BCDeviceCredentialLoginType.TOKEN == loginType)
	                        {
	                            onlyAccount.put("token",token);
	                        }

	                        // New accounts are always created active.
	                        onlyAccount.put("active", true);
	                        payload.put("account", onlyAccount);

	                        // Create, modify and delete requests go on the serial queue, so they
	                        // are sent in order rather than side by side.
	                        product.getHttpClient().postRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

	                            @Override
	                            public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException
	                            {
	                                if (!isDestroyed.get())
	                                {
	                                    JLogger.info(PACKAGE_NAME, CLASS_NAME, "createAccount:" + BCDeviceCredentialTypes.getCredentialFromType(credentialType) + " account creation completed with error " + error);
	                                    // The result is logged with the service name and then
	                                    // passed on. A null error here means the POST completed
	                                    // without one.
	                                    completionBlock.onCompletionBlock(error);
	                                }
	                            }

	                            @Override
	                            public void onCompletionBlock(BCCustomError error)
	                            {
	                                if (!isDestroyed.get())
	                                {
	                                    if(completionBlock != null)
	                                    {
	                                        completionBlock.onCompletionBlock(error);
	                                    }
	                                }
	                            }

	                        }, null);
	                    } else
	                    {
	                        // A key-exchange failure ends the operation: no POST is sent and the
	                        // caller gets the key-exchange error.
	                        if (!isDestroyed.get())
	                        {
	                            completionBlock.onCompletionBlock(error);
	                        }
	                    }
	                }
	            }

	            @Override
	            public void onCompletionBlock(BCCustomError error)
	            {
	                if (!isDestroyed.get())
	                {
	                    completionBlock.onCompletionBlock(error);
	                }
	            }
	        });
	    }
	}

	/**
	 * Same key-exchange-then-request sequence as createAccount, but it PUTs to the account's
	 * modify path and builds the payload from the account's list of editable fields.
	 */
	public void modifyAccount(final BCDeviceAccount deviceAccount, String username, final String passphrase,
	        final BCDeviceCredentialLoginType loginType, final String token, final boolean active, final BCCompletionBlock completionBlock)
	{
	    if (!isDestroyed.get())
	    {
	        final BCSecurity security = product.getSecurityDispatch().getSecurityProfile();

	        final String finalPassphrase = passphrase;

	        KeyPair keyPair = security.getPublicKey();
	        final PublicKey publicKey = keyPair.getPublic();
	        final PrivateKey privateKey = keyPair.getPrivate();

	        // The modify path loses its first character before being appended to selfPath.
	        final String accountPath = deviceAccount.getModifyPath().substring(1);

	        String stringToStore = security.getPEMencodedvalue(publicKey);
	        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "modifyAccount: stringToStore: " + stringToStore);
	        security.sendKey(stringToStore, new BCCompletionBlock() {

	            @Override
	            public void onCompletionBlock(BCSession sessionInfo, BCCustomError error)
	            {
	                if (!isDestroyed.get())
	                {
	                    if (error == null)
	                    {
	                        // Unlike createAccount, the passphrase is encrypted whether or not one
	                        // was given. The result is only sent if "passphrase" is an editable
	                        // field.
	                        String encryptedValue = security.getEncryptedValue(privateKey, finalPassphrase, sessionInfo.getSessionKey());
	                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "modifyAccount: encryptedValue: " + encryptedValue);

	                        String path = selfPath + accountPath + "/?sessionId=" + sessionInfo.getSessionId();
	                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "modifyAccount: path: " + path);

	                        final HashMap<String, Object> payload = new HashMap<String, Object>();
	                        final HashMap<String, Object> onlyAccount = new HashMap<String, Object>();

	                        // The editable fields decide which caller values replace the account's
	                        // current ones. id and service are always taken from the account
	                        // itself.
	                        ArrayList<String> listOfEditableFields = deviceAccount.getEditableFields();

	                        onlyAccount.put("id", deviceAccount.getIdentifier());
	                        onlyAccount.put("service", deviceAccount.getServiceName());

	                        // username and active are always present: the caller's value if the
	                        // field is editable, otherwise the account's current value. With
	                        // editable fields of ["active"], the call sends the stored username
	                        // and the new active flag.
	                        if (listOfEditableFields.contains("username"))
	                        {
	                            onlyAccount.put("username", username);
	                        } else
	                        {
	                            onlyAccount.put("username", deviceAccount.getUserName());
	                        }

	                        // passphrase, token and loginType are added only when editable.
	                        // Otherwise they are left out of the payload entirely rather than
	                        // filled from the account.
	                        if (listOfEditableFields.contains("passphrase"))
	                        {
	                            onlyAccount.put("passphrase", encryptedValue);
	                        }

	                        if (listOfEditableFields.contains("active"))
	                        {
	                            onlyAccount.put("active", active);
	                        } else
	                        {
	                            onlyAccount.put("active", deviceAccount.isActive());
	                        }

	                        if (listOfEditableFields.contains("token"))
	                        {
	                            onlyAccount.put("token", token);
	                        }

	                        if (listOfEditableFields.contains("loginType"))
	                        {
	                            // The enum itself is stored here, whereas createAccount stores
	                            // loginType.toString().
	                            onlyAccount.put("loginType", loginType);
	                        }

	                        payload.put("account", onlyAccount);

	                        // Same serial queue and session-tagged path as the create POST, using
	                        // PUT.
	                        product.getHttpClient().putRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

	                            @Override
	                            public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException
	                            {
	                                if (!isDestroyed.get())
	                                {
	                                    completionBlock.onCompletionBlock(error);
	                                }
	                            }

	                            @Override
	                            public void onCompletionBlock(BCCustomError error)
	                            {
	                                if (!isDestroyed.get())
	                                {
	                                    if(completionBlock != null)
	                                    {
	                                        completionBlock.onCompletionBlock(error);
	                                    }
	                                }
	                            }

	                        }, null);

	                    } else
	                    {
	                        if (!isDestroyed.get())
	                        {
	                            completionBlock.onCompletionBlock(error);
	                        }
	                    }
	                }
	            }

	            @Override
	            public void onCompletionBlock(BCCustomError error)
	            {
	                if (!isDestroyed.get())
	                {
	                    completionBlock.onCompletionBlock(error);
	                }
	            }
	        });
	    }
	}

	/**
	 * Finds the account with the given identifier in the chosen service's account list and sends a
	 * DELETE to selfPath plus that account's trimmed delete path. No key exchange or session is
	 * involved.
	 */
	public void deleteAccount(String identifier, BCDeviceCredentialTypes.BCDeviceCredentialType deviceCredientialType, final BCCompletionBlock completionBlock) 
	{
	    if (!isDestroyed.get())
	    {
	        ArrayList<BCDeviceAccount> listOfAccounts;
	        String path = null;
	        switch (deviceCredientialType)
	        {

	            case BCDeviceTuneInCredential:
	                listOfAccounts = tuneInAccount.getListOfAccounts();

	                // The loop does not stop at a match, so if two accounts share an identifier
	                // the last one's delete path is used. With no match the path stays null.
	                for (int i = 0; i < listOfAccounts.size(); i++)
	                {
	                    if (listOfAccounts.get(i).getIdentifier().equals(identifier))
	                    {
	                        path = listOfAccounts.get(i).getDeletePath().substring(1);
	                    }
	                }
	                break;
	            case BCDeviceDeezerCredential:
	                listOfAccounts = deezerAccount.getListOfAccounts();
	                for (int i = 0; i < listOfAccounts.size(); i++)
	                {
	                    if (listOfAccounts.get(i).getIdentifier().equals(identifier))
	                    {
	                        path = listOfAccounts.get(i).getDeletePath().substring(1);
	                    }
	                }
	                break;
	            case BCDevicespotifyCredential:

	                listOfAccounts = spotifyAccount.getListOfAccounts();
	                for (int i = 0; i < listOfAccounts.size(); i++)
	                {
	                    if (listOfAccounts.get(i).getIdentifier().equals(identifier))
	                    {
	                        path = listOfAccounts.get(i).getDeletePath().substring(1);
	                    }
	                }

	                break;
	            // An unknown credential type also leaves path null.
	            default:
	                break;
	        }
	        
	        // The flag is checked again after the lookup, so destroy() called in between stops the
	        // request.
	        if (!isDestroyed.get())
	        {

	            // Concatenation turns a null path into the text "null", so a missing account still
	            // produces a request path rather than an exception.
	            path = selfPath + path;

	            product.getHttpClient().deleteRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

	                @Override
	                public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error)
	                        throws JSONException, IOException, URISyntaxException
	                {
	                    if (!isDestroyed.get())
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }

	                @Override
	                public void onCompletionBlock(BCCustomError error)
	                {
	                    if (!isDestroyed.get())
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }

	            }, null);

	        }
	    }
	}

	/**
	 * Re-reads the Deezer credential from the account's self path and replaces deezerAccount with
	 * the interpreter's result. If no Deezer account is known, or the profile is destroyed, the
	 * call does nothing and the completion block is never invoked.
	 */
	public void getDeezerAccountCredentials(final BCCompletionBlock completionBlock) 
	{
	    if (!isDestroyed.get() && deezerAccount != null)
	    {
	        String path = selfPath + deezerAccount.getSelfPath().substring(1);

	        product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

	            @Override
	            public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException
	            {
	                if (!isDestroyed.get())
	                {
	                    if (error == null)
	                    {
	                        // The response must contain a "credential" object; org.json's
	                        // getJSONObject throws JSONException if it is missing, and that
	                        // exception propagates out of the callback.
	                        JSONObject dictionary = json.getJSONObject("credential");

	                        // The interpreter receives the current account together with the new
	                        // dictionary, and its return value replaces the field, so later calls
	                        // see the refreshed object.
	                        deezerAccount = BCDeviceJsonInterpreter.getDeezerAccount(deezerAccount, dictionary, false);
	                    }
	                    if (completionBlock != null)
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }
	            }

	            @Override
	            public void onCompletionBlock(BCCustomError error)
	            {
	                if (!isDestroyed.get())
	                {
	                    if (completionBlock != null)
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }
	            }
	        }, null);
	    }
	}

	/**
	 * Spotify counterpart of getDeezerAccountCredentials, with the same null guard, "credential"
	 * parsing and callback rules.
	 */
	public void getSpotifyAccountCredentials(final BCCompletionBlock completionBlock) 
	{
		if (!isDestroyed.get() && spotifyAccount!=null){

			String path = selfPath + spotifyAccount.getSelfPath().substring(1);

			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,new BCCompletionBlock(){

				@Override
				public void onCompletionBlock(String requestMethod,
						int responseCode, JSONObject json, BCCustomError error)
								throws JSONException, IOException, URISyntaxException {

					if (!isDestroyed.get()) {
						/* Parse the credential data from the device */
						if (error == null) { 
							JSONObject dictionary = json.getJSONObject("credential");

							// The field is reassigned with the interpreter's result, as in the
							// Deezer and TuneIn reads.
							spotifyAccount = BCDeviceJsonInterpreter.getSpotifyAccount(spotifyAccount, dictionary, false) ;

						}

						if (completionBlock != null)
						{
							completionBlock.onCompletionBlock(error);
						}
					}
				}

				@Override
				public void onCompletionBlock(BCCustomError error) {

					if (!isDestroyed.get()){
						if (completionBlock != null)
						{
							completionBlock.onCompletionBlock(error);
						}
					}
				}
			}, null);
		}
	}

	/**
	 * TuneIn counterpart of the other two credential reads: GET on the concurrent queue, parse
	 * "credential", replace tuneInAccount, then report the error or null.
	 */
	public void getTuneInAccountCredentials(final BCCompletionBlock completionBlock) 
	{
	    if (!isDestroyed.get() && tuneInAccount != null)
	    {
	        String path = selfPath + tuneInAccount.getSelfPath().substring(1);

	        product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

	            @Override
	            public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException
	            {
	                if (!isDestroyed.get())
	                {
	                    /* Parse the credential data from the device */
	                    if (error == null)
	                    {
	                        JSONObject dictionary = json.getJSONObject("credential");
	                        tuneInAccount = BCDeviceJsonInterpreter.getTuneInAccount(tuneInAccount, dictionary, false);
	                    }
	                    if (completionBlock != null)
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }
	            }

	            @Override
	            public void onCompletionBlock(BCCustomError error)
	            {
	                if (!isDestroyed.get())
	                {
	                    if (completionBlock != null)
	                    {
	                        completionBlock.onCompletionBlock(error);
	                    }
	                }
	            }
	        }, null);
	    }
	}
	
	/**
	 * Once called, the profile is permanently inactive: there is no way to reset the flag, so a
	 * new profile object is needed to work with the device again.
	 */
	@Override
	public void destroy()
	{
	    isDestroyed.set(true);
	    // Cleared so isConfigured reports false, even though the account fields keep their last
	    // values.
	    configured = false;
	}
	
}
