/*
 * Stand-in for the exchange's client library ts-alphaNet (a device driver that this machine
 * lacks). It keeps one callback and one TCP link to the exchange for the whole process, hands the
 * callback each line that the exchange sends, as it is, and reports the link's own state as
 * msg|HandleTCPUp|... and msg|HandleTCPDown|... . The functions are those of AlphaNetWrapper.
 */
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef void (*MsgListener)(const char *msg);

static MsgListener listener;
static int sock = -1;
static volatile int connected;
static pthread_t monitor;
static int monitoring;

int Initialize(MsgListener callback)
{
    listener = callback;
    return 1;
}

/* Reads the link until it ends: each line goes to the callback, between TCP up and TCP down. */
static void *monitor_link(void *arg)
{
    int fd = sock;
    char buf[4096], line[65536];
    size_t len = 0;
    ssize_t n;

    listener("msg|HandleTCPUp|<TCP>UP</TCP>");
    while ((n = recv(fd, buf, sizeof buf, 0)) > 0) {
        for (ssize_t i = 0; i < n; i++) {
            if (buf[i] != '\n') {
                if (len < sizeof line - 1) line[len++] = buf[i];
                continue;
            }
            if (len > 0 && line[len - 1] == '\r') len--;
            line[len] = '\0';
            if (len > 0) listener(line);
            len = 0;
        }
    }
    connected = 0;
    listener("msg|HandleTCPDown|<TCP>DOWN</TCP>");
    return NULL;
}

/* Closes the link; waits for the monitor to hand on TCP down unless it is the monitor calling. */
void Disconnect(void)
{
    if (sock < 0) return;
    shutdown(sock, SHUT_RDWR);
    if (monitoring) {
        if (pthread_equal(monitor, pthread_self())) return;
        pthread_join(monitor, NULL);
        monitoring = 0;
    }
    close(sock);
    sock = -1;
    connected = 0;
}

/* Connects to the exchange at ip:port, in place of any earlier link. */
int InitServer(const char *ip, int port)
{
    struct addrinfo hints = { 0 }, *addrs, *a;
    char service[16];

    Disconnect();
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof service, "%d", port);
    if (ip == NULL || getaddrinfo(ip, service, &hints, &addrs) != 0) return 0;
    for (a = addrs; a != NULL && sock < 0; a = a->ai_next) {
        sock = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (sock >= 0 && connect(sock, a->ai_addr, a->ai_addrlen) != 0) {
            close(sock);
            sock = -1;
        }
    }
    freeaddrinfo(addrs);
    connected = sock >= 0;
    return connected;
}

void StartMonitor(void)
{
    if (sock < 0 || monitoring) return;
    monitoring = pthread_create(&monitor, NULL, monitor_link, NULL) == 0;
}

int ChkConnection(void)
{
    return connected;
}
