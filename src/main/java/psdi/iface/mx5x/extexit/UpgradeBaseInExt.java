package psdi.iface.mx5x.extexit;

/**
 * Base class for the inbound upgrade exits.
 *
 */
public class UpgradeBaseInExt extends UpgradeBaseExt {
}
