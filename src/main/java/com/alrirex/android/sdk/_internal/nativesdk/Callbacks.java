package com.alrirex.android.sdk._internal.nativesdk;

/** The Class Callbacks. */
public class Callbacks extends Outputs {
  /**
   * Pointer typed as Callbacks. The Outputs part keeps its own converted pointer.
   */
  private transient long swigCPtr;

  /**
   * Instantiates a new callbacks.
   *
   * @param cPtr the c ptr
   * @param cMemoryOwn the c memory own
   */
  public Callbacks(long cPtr, boolean cMemoryOwn) {
    // Outputs gets the pointer converted by Callbacks_SWIGUpcast for its base type. Both parts
    // share the inherited swigCMemOwn flag.
    super(alrirexJNI.Callbacks_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Releases underlying native resources.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is inherited. Clearing it here before freeing makes super.delete below only
      // zero its pointer rather than free a second time.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Callbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This must run after the Callbacks part is released, because by then the shared flag is
    // already false.
    super.delete();
  }

  /**
   * Disconnect.
   */
  public void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete zeroes both pointers without freeing the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  /**
   * Releases ownership.
   */
  public void swigReleaseOwnership() {
    // The Java flag and the native side's record of ownership are changed together so they never
    // disagree about who frees.
    swigCMemOwn = false;
    alrirexJNI.Callbacks_change_ownership(this, swigCPtr, false);
  }

  /**
   * Takes ownership.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    alrirexJNI.Callbacks_change_ownership(this, swigCPtr, true);
  }

  /**
   * Instantiates a new callbacks.
   */
  public Callbacks() {
    this(alrirexJNI.new_Callbacks(), true);
    // Connecting must follow this(...), since swigCPtr is only set there. After it, native calls
    // can reach methods overridden in Java subclasses.
    alrirexJNI.Callbacks_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Returns the native pointer of the given callbacks, or 0 for null.
   */
  public static long getCPtr(Callbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Cache directory.
   *
   * @return the string
   */
  public String cacheDirectory() {
    return alrirexJNI.Callbacks_cacheDirectory(swigCPtr, this);
  }

  /**
   * Config.
   *
   * @return the config
   */
  public Sdk.Config config() {
    // Each call returns a new owning wrapper that frees its own native copy on delete or finalize.
    return new Sdk.Config(alrirexJNI.Callbacks_config(swigCPtr, this), true);
  }

  /**
   * Delay.
   *
   * @param ms the ms
   * @param callback the callback
   * @param ctx the context
   */
  public void delay(long ms, Callbacks.DelayCallback callback, Callbacks.Resolver ctx) {
    // Each object is passed along with its pointer. A null callback or ctx becomes pointer 0.
    alrirexJNI.Callbacks_delay(swigCPtr, this, ms, Callbacks.DelayCallback.getCPtr(callback), callback, Callbacks.Resolver.getCPtr(ctx), ctx);
  }

  /**
   * Device information.
   *
   * @return the device
   */
  public Device device() {
    // Like config, each call returns a new owning Device.
    return new Device(alrirexJNI.Callbacks_device(swigCPtr, this), true);
  }

  /**
   * Files directory.
   *
   * @return the string
   */
  public String filesDirectory() {
    return alrirexJNI.Callbacks_filesDirectory(swigCPtr, this);
  }

  /**
   * Finalizes.
   */
  public void finalize() {
    delete();
  }

  /**
   * On sdk init.
   *
   * @param v the v
   */
  public void onSdkInit(boolean v) {
    alrirexJNI.Callbacks_onSdkInit(swigCPtr, this, v);
  }

  /**
   * Reads the asset.
   *
   * @param name the name
   * @param callback the callback
   */
  public void readAsset(String name, Callbacks.AssetReadCallback callback) {
    alrirexJNI.Callbacks_readAsset(swigCPtr, this, name, Callbacks.AssetReadCallback.getCPtr(callback), callback);
  }

  /**
   * Performs a request.
   *
   * @param request the request
   * @param body the body
   * @param callback the callback
   * @param ctx the context
   */
  public void request(Request request, byte[] body, RequestCallback callback, Resolver ctx) {
    alrirexJNI.Callbacks_request(
            swigCPtr, this,
            Request.getCPtr(request), request,
            body,
            RequestCallback.getCPtr(callback), callback,
            Callbacks.Resolver.getCPtr(ctx), ctx
    );
  }

  /**
   * Sdk init extra json.
   *
   * @return the string
   */
  public String sdkInitExtraJson() {
    return alrirexJNI.Callbacks_sdkInitExtraJson(swigCPtr, this);
  }

  /**
   * Starts the ble scanning.
   *
   * @param criteria the criteria
   */
  public void startBleScanning(BeaconScanConfig criteria) {
    alrirexJNI.Callbacks_startBleScanning(swigCPtr, this, BeaconScanConfig.getCPtr(criteria), criteria);
  }

  /**
   * Starts the location listening.
   *
   * @param source the source
   */
  public void startLocationListening(LocationInput.Source source) {
    // A null source throws NullPointerException here, before any native call.
    alrirexJNI.Callbacks_startLocationListening(swigCPtr, this, source.swigValue());
  }

  /**
   * Starts the wi-fi scanning.
   *
   * @param interval the interval
   * @param limit the limit
   */
  public void startWiFiScanning(int interval, int limit) {
    alrirexJNI.Callbacks_startWiFiScanning(swigCPtr, this, interval, limit);
  }

  /**
   * Stops the ble scanning.
   */
  public void stopBleScanning() {
    alrirexJNI.Callbacks_stopBleScanning(swigCPtr, this);
  }

  /**
   * Stops the location listening.
   */
  public void stopLocationListening() {
    alrirexJNI.Callbacks_stopLocationListening(swigCPtr, this);
  }

  /**
   * Stops the wi-fi scanning.
   */
  public void stopWiFiScanning() {
    alrirexJNI.Callbacks_stopWiFiScanning(swigCPtr, this);
  }

  /**
   * Uploads the data and delete.
   *
   * @param list the list
   */
  public void uploadAndDelete(UploadList list) {
    alrirexJNI.Callbacks_uploadAndDelete(swigCPtr, this, UploadList.getCPtr(list), list);
  }

  /**
   * The Class AssetReadCallback.
   */
  public static class AssetReadCallback {
    private transient long swigCPtr;
    /** Whether this object owns the native memory. */
    public transient boolean swigCMemOwn;

    /**
     * Instantiates a new asset read callback.
     *
     * @param cPtr the c ptr
     * @param cMemoryOwn the c memory own
     */
    public AssetReadCallback(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Releases underlying native resources.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_Callbacks_AssetReadCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Returns the native pointer of the given callback, or 0 for null.
     */
    public static long getCPtr(AssetReadCallback obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Finalizes.
     */
    public void finalize() {
      delete();
    }

    /**
     * The body array is handed straight to the native callback, with no length or null check here.
     */
    public void onSuccess(byte[] body) {
      alrirexJNI.Callbacks_AssetReadCallback_onSuccess(swigCPtr, this, body);
    }
  }

  /**
   * The Class RequestCallback.
   */
  public static class RequestCallback {
    private transient long swigCPtr;
    /** Whether this object owns the native memory. */
    public transient boolean swigCMemOwn;

    /**
     * Instantiates a new request callback.
     *
     * @param cPtr the c ptr
     * @param cMemoryOwn the c memory own
     */
    public RequestCallback(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Releases underlying native resources.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_Callbacks_RequestCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Returns the native pointer of the given callback, or 0 for null.
     */
    public static long getCPtr(RequestCallback obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Finalizes.
     */
    public void finalize() {
      delete();
    }

    /**
     * Reports a failed request.
     *
     * @param code the code
     * @param errorMessage the message of error
     * @param ctx the context
     */
    public void onFailure(int code, String errorMessage, Resolver ctx) {
      // A null ctx is passed as pointer 0.
      alrirexJNI.Callbacks_RequestCallback_onFailure(swigCPtr, this, code, errorMessage, Callbacks.Resolver.getCPtr(ctx), ctx);
    }

    /**
     * Reports a successful request.
     *
     * @param body the body
     * @param ctx the context
     */
    public void onSuccess(byte[] body, Resolver ctx) {
      alrirexJNI.Callbacks_RequestCallback_onSuccess(swigCPtr, this, body, Callbacks.Resolver.getCPtr(ctx), ctx);
    }
  }

  /**
   * The Class DelayCallback, passed to {@link Callbacks#delay}.
   */
  public static class DelayCallback {
    private transient long swigCPtr;
    /** Whether this object owns the native memory. */
    public transient boolean swigCMemOwn;

    /**
     * Instantiates a new delay callback.
     *
     * @param cPtr the c ptr
     * @param cMemoryOwn the c memory own
     */
    public DelayCallback(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Releases underlying native resources.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_Callbacks_DelayCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Returns the native pointer of the given callback, or 0 for null.
     */
    public static long getCPtr(DelayCallback obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Finalizes.
     */
    public void finalize() {
      delete();
    }

    public void onSuccess(long timeMs, Resolver ctx) {
      alrirexJNI.Callbacks_DelayCallback_onSuccess(swigCPtr, this, timeMs, Callbacks.Resolver.getCPtr(ctx), ctx);
    }
  }

  /**
   * Native context handle passed along with callbacks.
   */
  public static class Resolver {
    /**
     * Same ownership pattern as the other callback holders: it frees only while swigCMemOwn is
     * true, and at most once.
     */
    private transient long swigCPtr;
    /** Whether this object owns the native memory. */
    public transient boolean swigCMemOwn;

    /**
     * Instantiates a new resolver.
     *
     * @param cPtr the c ptr
     * @param cMemoryOwn the c memory own
     */
    public Resolver(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Releases underlying native resources.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          alrirexJNI.delete_Callbacks_Resolver(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Instantiates a new resolver.
     */
    public Resolver() {
      // A Resolver built here owns its native object and frees it on delete or finalize.
      this(alrirexJNI.new_Callbacks_Resolver(), true);
    }

    /**
     * Returns the native pointer of the given resolver, or 0 for null.
     */
    public static long getCPtr(Resolver obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Finalizes.
     */
    public void finalize() {
      delete();
    }

  }

}
