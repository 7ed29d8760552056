package shopserver;

/**
 * For tests alone: payment is a billing service the shop server doesn't rebuild, so an order
 * never leaves "unpaid" there. Tests move an order on (paid and waiting to be sent, or sent and
 * waiting to be received) through this.
 */
public final class OrderStates {

    private OrderStates() {
    }

    public static void set(ShopServer server, String userId, String orderId, int orderStatus, int payStatus) {
        for (Orders.Order order : server.accounts.user(userId).orders) {
            if (String.valueOf(order.orderId).equals(orderId)) {
                order.orderStatus = orderStatus;
                order.payStatus = payStatus;
                order.moneyPaid = order.orderAmount;
            }
        }
    }
}
