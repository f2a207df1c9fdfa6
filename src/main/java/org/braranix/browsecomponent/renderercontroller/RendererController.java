/*
 * Adapts a product controller to the renderer API used by the activity. The constructor registers
 * this object as the product controller's renderer listener, so discovery events arrive in the on*
 * methods; each one is forwarded to the single IRendererControllerListener, if one is set.
 * Commands that can block (discovery, connect, dispose) each run on a new named thread, so callers
 * return at once and get no result or exception back. The discovery commands hold discoveryLock,
 * so their stop, clear and restart sequences never interleave. The selected renderer is kept in a
 * field, which only a connected setCurrentRenderer call changes.
 */
package org.braranix.browsecomponent.renderercontroller;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.main.IProductRendererListener;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.utilities.CustomException;

/**
 * The RendererController class is an implementation of IRendererController
 * interface. It is a responsible for controlling the renderers.
 */
public class RendererController implements IRendererController, IProductRendererListener
{
    private static final String CLASS_NAME = "RendererController";

    private static final String PACKAGE_NAME = "org.braranix.browsecomponent.renderercontroller";

    private IRenderer renderer = null;

    private IProductController productController = null;

    private IRendererControllerListener rendererControllerListner = null;

    /**
     * Held by the threads of startDiscovery, stopDiscovery, startBNRDiscovery, reStartDiscovery
     * and onWifiNetworkChanged; dispose and connectToRenderers do not take it, so they can overlap
     * a discovery sequence.
     */
    protected Object discoveryLock;

    public RendererController(IProductController productController)
    {
        this.productController = productController;
        // The constructor dereferences productController, so it must be non-null. Once registered,
        // callbacks can arrive before setRendererControllerListener is called, and they are
        // dropped until it is.
        this.productController.setProductRendererListener(this);
        discoveryLock = new Object();
    }

    @Override
    public IRenderer getRenderer()
    {
        return renderer;
    }

    @Override
    public void setCurrentRenderer(IRenderer irenderer, boolean isDeviceConnected) throws CustomException
    {
        // irenderer is dereferenced here before any check, so a null renderer throws a
        // NullPointerException.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : setCurrentRenderer id: " + irenderer.getRendererID());
        final String productId = getProductIdForRendererID(irenderer);
        // When connected, the selection is recorded at once. Otherwise only a background connect
        // is requested, and the renderer field keeps its previous value, so getRenderer does not
        // yet return irenderer.
        if (isDeviceConnected)
        {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : setCurrentRenderer " + isDeviceConnected);
            renderer = irenderer;
            productController.setSelectedRenderer(productId);
            // Runs after the field assignment, because setDLNARenderer reads the renderer field
            // rather than a parameter.
            if (irenderer.getRendererType() == ProductType.BNR_EZ2MKI)
            {
                setDLNARenderer();
            }
        } else
        {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : connectToProduct id: " + productId);
            // Connecting runs on its own thread, so this method returns before the connection
            // attempt ends and never sees its outcome.
            new Thread(new Runnable() {
                @Override
                public void run()
                {
                    productController.connectToProduct(productId);
                }
            }, "SetRendererThread").start();
        }
    }

    private void setDLNARenderer()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : setDLNARenderer");
        // A CustomException here is printed and swallowed; the controller keeps the new selection
        // and setCurrentRenderer still returns normally.
        try
        {
            renderer.setCurrentRenderer();
        } catch (CustomException e)
        {
            e.printStackTrace();
        }
    }

    private String getProductIdForRendererID(IRenderer renderer)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : getRenderers");
        String productId = renderer.getRendererID();
        return productId;
    }

    @Override
    public List<IRenderer> getRenderers()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : getRenderers");
        return getListOfRenderers();
    }

    /**
     * This method returns the list of renderers
     * 
     * @return List<IRenderer>
     */
    private List<IRenderer> getListOfRenderers()
    {
        // A new list is built on every call. Null products and products without a renderer are
        // skipped; for example, three products where one is null and one has no renderer yield a
        // list of one.
        List<IRenderer> listRenderers = new ArrayList<IRenderer>();
        List<IProduct> productList = productController.getProducts();
        for (IProduct product : productList)
        {
            if (null != product)
            {
                IRenderer renderer = product.getRenderer();
                if (null != renderer)
                {
                    listRenderers.add(renderer);
                }
            }
        }
        return listRenderers;
    }

    @Override
    public void setRendererControllerListener(IRendererControllerListener rendererListner)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : setRendererControllerListener " + rendererListner);
        rendererControllerListner = rendererListner;
    }

    @Override
    public void onRendererAdded(IRenderer renderer)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : onRendererAdded " + renderer.getRendererID());
        // With no listener set, the event is dropped rather than queued. Because the renderer is
        // logged first, a null renderer throws here.
        if (null != rendererControllerListner)
        {
            rendererControllerListner.onRendererAdd(renderer);
        }
    }

    @Override
    public void onRendererDisappeared(IRenderer renderer, boolean isBonjourDisappeared)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : onRendererDisappeared " + renderer.getRendererID());
        if (null != rendererControllerListner)
        {
            rendererControllerListner.onRendererDisappeared(renderer, isBonjourDisappeared);
        }
    }

    @Override
    public void onRendererConnected(IRenderer renderer, boolean isSmartStart)
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : onRendererConnected");
        // Unlike the added and disappeared callbacks, the connected, disconnected and updated
        // callbacks ignore a null renderer instead of throwing.
        if (null != renderer && null != rendererControllerListner)
        {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSmartNowPlayRecievedForRenderer rendererControllerListner!=null ");
            rendererControllerListner.onRendererConnected(renderer, isSmartStart);
        }
    }

    @Override
    public void onRendererDisConnected(IRenderer renderer)
    {

        if (null != rendererControllerListner && null != renderer && null != rendererControllerListner)
        {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : onRendererDisConnected " + renderer.getName());
            rendererControllerListner.onRendererDisConnected(renderer);
        }

    }

    @Override
    public void onRendererUpdated(IRenderer renderer)
    {
        if (null != renderer && null != rendererControllerListner)
        {
            rendererControllerListner.onRendererUpdated(renderer);
        }
    }

    @Override
    public void startDiscovery()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : startDiscovery()");
        if (null != productController)
        {
            // The null check runs on the caller's thread, so no thread starts when there is no
            // product controller. A CustomException from discovery is printed and discarded.
            new Thread(new Runnable() {

                @Override
                public void run()
                {
                    try
                    {
                        // The lock keeps startDiscovery from running in the middle of a stop,
                        // clear or restart. Thread start order is not fixed, though, so a
                        // stopDiscovery issued just after startDiscovery may take the lock first.
                        synchronized (discoveryLock)
                        {
                            productController.startDiscovery();

                        }
                    } catch (CustomException e)
                    {
                        e.printStackTrace();
                    }

                }
            }, "startDiscovery").start();
        }
    }

    @Override
    public void stopDiscovery()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : stopDiscovery()");
        new Thread(new Runnable() {

            @Override
            public void run()
            {
                synchronized (discoveryLock)
                {
                    if(null != productController)
                    {
                        // Stopping and clearing happen under one lock hold, so no other discovery
                        // command can run between them.
                        productController.stopDiscovery();
                        productController.clearDevices();
                    }

                }
            }
        }, "stopDiscovery").start();

    }

    @Override
    public void startBNRDiscovery()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : startBNRDiscovery()");
        new Thread(new Runnable() {

            @Override
            public void run()
            {

                synchronized (discoveryLock)
                {
                    if (null != productController)
                    {
                        productController.startBNRDiscovery();
                    }
                }
            }
        }, "startBNRDiscovery").start();

    }

    @Override
    public void dispose()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME,  "RendererController : dispose()");
        // The product controller is disposed on a background thread without the discovery lock, so
        // it may run while a discovery thread still holds the lock and uses the controller.
        new Thread(new Runnable() {

            @Override
            public void run()
            {
                if (null != productController)
                {
                    productController.dispose();
                }
            }
        }, "dispose").start();

    }

    @Override
    public void connectToRenderers()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : connectToRenderers()");
        new Thread(new Runnable() {

            @Override
            public void run()
            {
                if (null != productController)
                {
                    productController.connectToProducts();
                }
            }
        }, "connectToRenderers").start();

    }

    @Override
    public void reStartDiscovery()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : reStartDiscovery()");
        new Thread(new Runnable() {

            @Override
            public void run()
            {
                synchronized (discoveryLock)
                {
                    if (null != productController)
                    {
                        // The stop, clear and restart steps run under a single lock hold, so a
                        // concurrent start or stop cannot slip in between them and leave discovery
                        // half restarted.
                        productController.stopDiscovery();
                        productController.clearDevices();
                        productController.reStartDiscovery();
                    }

                }
            }
        }, "reStartDiscovery").start();

    }

    @Override
    public void onWifiNetworkChanged()
    {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererController : onWifiNetworkChanged()");
        new Thread(new Runnable() {

            @Override
            public void run()
            {
                synchronized (discoveryLock)
                {
                    // Performs the same stop, clear and restart sequence as reStartDiscovery under
                    // the same lock, started when the Wi-Fi network changes.
                    productController.stopDiscovery();
                    productController.clearDevices();
                    productController.reStartDiscovery();
                }
            }
        }, "onWifiNetworkChanged").start();

    }

}
