# Stand-in for a game server's RCON port, to try and test the console against.
# python3 stubs/rcon_server.py PASSWORD [PORT]  (port 25575 when not given, 0 for a free one)
import socket, struct, sys

server = socket.create_server(('localhost', int(sys.argv[2]) if len(sys.argv) > 2 else 25575))
print(server.getsockname()[1], flush=True)
while True:
    conn, _ = server.accept()
    with conn, conn.makefile('rb') as f:
        while len(head := f.read(12)) == 12:
            length, request_id, kind = struct.unpack('<iii', head)
            text = f.read(length - 8)[:-2].decode()
            if kind == 3:
                body = struct.pack('<ii', request_id if text == sys.argv[1] else -1, 2)
            else:
                body = struct.pack('<ii', request_id, 0) + ('Ran ' + text).encode()
            conn.sendall(struct.pack('<i', len(body) + 2) + body + b'\0\0')
